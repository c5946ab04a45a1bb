/*
 * Base screen for pages with a verification-code button. Tag 300 marks the send-code request: the
 * button's countdown starts when that request begins, and it stops when the request errors, when
 * the reply reports failure, or when the screen is destroyed.
 */
package cn.ixbero.lgspmj.app.base;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.widget.YzmView;

import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToastUtils;

/**
 * 需要发送验证码的基类Activity
 */

public abstract class YzmActivity<P extends BasePresenter> extends BaseActivity<P> {
    @BindView(R.id.btn_verifi)
    YzmView            btnVerifi;//发送验证码按钮


    @Override
    public void onSuccess(int tag, Object t) {
        if (tag == 300) {
            // Results for tag 300 are cast to UserModel, so that request must deliver one.
            UserModel model = (UserModel) t;
            if (model.isSuccess()) {
                ToastUtils.success("验证码已发送");
            } else {
                btnVerifi.cancelCountdown();//验证码发送失败时关闭计时器
                ToastUtils.warning(model.getMessage());
            }
        }
    }

    @Override
    public void onRequestStart(int tag) {
        if (300 == tag) {
            btnVerifi.startCountdown();//发送验证码时启动计时器
        } else super.onRequestStart(tag);
    }

    @Override
    public void onRequestError(int tag, String msg, Throwable e) {
        if (300 == tag) btnVerifi.cancelCountdown();//验证码发送失败时关闭计时器
        super.onRequestError(tag, msg, e);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the base teardown keeps the countdown from running on beyond the
        // screen.
        btnVerifi.cancelCountdown();
        super.onDestroy();
    }
}
