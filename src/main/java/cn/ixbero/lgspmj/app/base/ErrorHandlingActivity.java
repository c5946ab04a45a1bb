/*
 * Presenter base that adds HTTP error handling to every request. request wraps each call so that a
 * 401 clears the activity stack and opens the login screen, and the error still reaches the
 * subscriber afterwards. createSubscriber sends success to the given callback or to the view. For
 * 400, 403 and 401 it reads the JSON error body and shows its message, either as a dialog that
 * leads to the tenant info screen when a tenementId is present or as a toast. It then passes the
 * base class a CancelException in place of the original error.
 */
package cn.ixbero.lgspmj.app.base;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import retrofit2.HttpException;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.CancelException;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.subscriber.RequestSubscriber;
import com.briberel.comm.util.ToastUtils;

/**
 * 拦截401，403，400状态码处理
 */
public class ErrorHandlingActivity extends BasePresenter {

    @Override
    protected <T> void request(Observable<T> api, int tag) {
        // Each handler below returns the same error, so retryWhen never resubscribes. It only adds
        // the 401 side effect before the error ends the stream and reaches onError below.
        super.request(api.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> throwableObservable) {
                return throwableObservable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        //401 跳转到登录页
                        if (throwable instanceof HttpException && ((HttpException) throwable).response().code() == 401) {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            // The simple-name check skips the redirect when a login screen is
                            // already on top, so 401s raised while logging in do not restart that
                            // screen.
                            if (topActivity == null || !topActivity.getClass().getSimpleName().contains("LoginActivity")) {
                                // Finishing every activity before starting login leaves login as
                                // the only screen, so back cannot return to pages whose token has
                                // expired.
                                ActivityUtils.finishAllActivities();
                                ActivityUtils.startActivity(LoginActivity.class);
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        }), tag);
    }

    @Override
    protected <T> RequestSubscriber<T> createSubscriber(final int tag, final ResultCallback<T> resultCallback) {
        return new RequestSubscriber<T>(view, tag) {
            @Override
            public void onSuccess(T t) {
                // An explicit callback takes precedence. Only without one does the result go to
                // the view under this request's tag.
                if (resultCallback != null) {
                    resultCallback.callBack(t);
                } else {
                    view.onTaskNext(tag, t);
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (e instanceof HttpException) {
                    if (((HttpException) e).response().code() == 400 || ((HttpException) e).response().code() == 403 || ((HttpException) e).response().code() == 401) {//代码异常，403无权限，401 token过期
                        try {
                            // Reading the body consumes it. A missing body or unparsable text
                            // throws into the catch below.
                            JSONObject jsonObject = JSON.parseObject(((HttpException) e).response().errorBody().string());
                            String message = jsonObject.getString("message");
                            final String tenementId = jsonObject.getString("tenementId");
                            // A non-empty tenementId selects the dialog path. With no tenementId,
                            // or no activity to host the dialog, the message becomes a warning
                            // toast.
                            if (!StringUtils.isEmpty(tenementId)) {
                                final Activity topActivity = ActivityUtils.getTopActivity();
                                if (topActivity != null) {
                                    DialogUtils.showMessageDialog(topActivity, message,
                                            new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // The dialog button opens the tenant info screen
                                                    // with the body's tenementId as an extra; for
                                                    // example, a body {"message":"m","tenementId":"7"}
                                                    // passes "7".
                                                    Intent intent = new Intent(topActivity, ZkInputInfoActivity.class);
                                                    intent.putExtra("tenementId", tenementId);
                                                    ActivityUtils.startActivity(intent);
                                                }
                                            });
                                } else {
                                    ToastUtils.warning(jsonObject.getString("message"));
                                }
                            } else {
                                ToastUtils.warning(jsonObject.getString("message"));
                            }
                            e = new CancelException();//处理提示后抛取消异常，不提示异常
                        } catch (Exception e1) {
                            // no JSON body: e is unchanged and reported once below
                        }
                    }
                }
                // After a handled 400/403/401, e here is the CancelException. Other status codes,
                // and bodies that failed to parse, arrive unchanged.
                super.onError(e, errorMsg);
            }
        };
    }


}
