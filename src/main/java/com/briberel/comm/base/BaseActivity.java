package com.briberel.comm.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briberel.comm.CancelException;
import com.briberel.comm.util.ToastUtils;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.subjects.BehaviorSubject;

/**
 * 基类的Activity,继承自{@link AppCompatActivity},集成了以下功能:
 * <ul>
 *   <li>ButterKnife绑定</li>
 *   <li>封装加载框</li>
 *   <li>封装Toast</li>
 *   <li>封装Presenter</li>
 * </ul>
 * onCreate依次调用：{@link #getLayoutId}，ButterKnife绑定，{@link #createPresenter}，{@link #initView}，{@link #initData}。
 * {@link TaskView}的回调交给：{@link #onRequestStart}默认弹出加载框，{@link #onSuccess}拿到任务结果默认不处理，
 * {@link #onRequestError}会弹出错误提示和取消加载框，{@link #onRequestFinish}会取消加载框
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements TaskView {
    protected P presenter;
    protected DialogHelper loadingDialog;
    /**
     * Receives one event from every lifecycle callback below; provideLifecycle binds tasks to DESTROY.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        loadingDialog = DialogHelper.create(this);
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (presenter != null) {
            // detachView cancels and drops every subscription, so no result reaches this activity
            // after it is destroyed.
            presenter.detachView();
        }
        super.onDestroy();
        // Subclasses still use their bound views before calling super.onDestroy().
        unbinder.unbind();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 创建Presenter，可以为null
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化view，ButterKnife已绑定，presenter已创建
     */
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 在initView之后调用
     */
    protected void initData(Bundle savedInstanceState) {

    }

    public void showLoading(final int what, String msg, boolean cancelable) {
        // Only a cancelable dialog gets a listener. Cancelling that dialog cancels the request
        // with this id.
        DialogInterface.OnCancelListener cancelListener = cancelable ? new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (presenter != null) {
                    presenter.cancelRequest(what);
                }
            }
        } : null;
        loadingDialog.show(msg, cancelListener);
    }

    public void hideLoading(int what) {
        // An id of 0 or below marks a task without a loading dialog, the same rule as in
        // onRequestStart.
        if (what > 0) {
            loadingDialog.dismiss();
        }
    }

    public void onRequestStart(int what) {
        if (what > 0) {
            showLoading(what, "请稍等...", true);
        }
    }

    public void onSuccess(int what, Object data) {

    }

    public void onRequestError(int what, String message, Throwable t) {
        hideLoading(what);
        // A CancelException means the task was cancelled, so no error toast is shown.
        if (!(t instanceof CancelException)) {
            ToastUtils.error(message);
        }
    }

    public void onRequestFinish(int what) {
        hideLoading(what);
    }

    @Override
    public void onTaskStart(int taskId) {
        onRequestStart(taskId);
    }

    @Override
    public void onTaskNext(int taskId, Object data) {
        onSuccess(taskId, data);
    }

    @Override
    public void onTaskError(int taskId, String message, Throwable throwable) {
        onRequestError(taskId, message, throwable);
    }

    @Override
    public void onTaskComplete(int taskId) {
        onRequestFinish(taskId);
    }

    @Override
    public LifecycleTransformer provideLifecycle(int taskId) {
        // The same binding is returned for every taskId.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }
}
