/*
 * Resets a forgotten password: the user fills a FormLayout, can request a verification code, and
 * submits the reset. Field handles are read from the form in initData, and the button handler
 * validates them before calling PasswordPresenter, which sends replies back to onSuccess by
 * request code. Code 1, the reset, shows a dialog whose button opens LoginActivity and closes this
 * screen; any other code, such as 300 from the verification request, goes to YzmActivity's
 * onSuccess.
 */
package cn.ixbero.lgspmj.presentation.main.person.pwd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.YzmActivity;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends YzmActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout mForm;
    @BindView(R.id.et_zjh)
    EditText et_zjh;

    /**
     * These handles are looked up once in initData, and the validators and click handler read
     * values through them, so initData must run before any button is used.
     */
    private FieldView usernameField;
    private FieldView mobileField;
    private FieldView newPasswordField;
    private FieldView againPasswordField;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        // Each field is fetched by name with the same argument 1 that is later passed to validate
        // and getValues.
        usernameField = mForm.getField("username", 1);
        mobileField = mForm.getField("mobile", 1);

        newPasswordField = mForm.getField("newPassword", 1);
        againPasswordField = mForm.getField("againNewPassword", 1);
        // With a logged-in user the et_zjh box is prefilled with the username; otherwise it keeps
        // whatever the layout gives it.
        UserModel userModel = UserSession.getUser();
        if (userModel != null) {
            et_zjh.setText(userModel.getUsername());
        }
    }

    private void initToolbar() {
        ToolbarHelper.create(this, toolBar)
                .title("重置密码", true)
                .backArrow(true)
                .apply();
    }

    protected PasswordPresenter newPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1:
                // The dialog's button opens LoginActivity first and then finishes this screen, so
                // the user lands on the login screen.
                DialogUtils.showMessageDialog(this, "密码重置成功，请重新登录", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityUtils.startActivity(ForgetPwdActivity.this, LoginActivity.class);
                        ActivityUtils.finishActivity(ForgetPwdActivity.this);
                    }
                });
                break;
            default:
                // Other request codes, including 300 from sendVerifyCode, are left to YzmActivity.
                super.onSuccess(requestCode, data);
                break;
        }
    }

    /**
     * Returns false and shows a warning unless the mobile field's text passes
     * RegexUtils.isMobileExact.
     */
    private boolean validateMobile() {
        String username = (String) usernameField.getValue();
        String mobile = (String) mobileField.getValue();
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.warning("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_submit, R.id.btn_verifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure: form rules, then the mobile
                // number, then the password match, so no request is sent unless all three pass.
                if (!mForm.validate(1) || !validateMobile() || !validatePasswords()) {
                    return;
                }
                // Values come from the same field group and are sent as the reset parameters; the
                // reply arrives in onSuccess under code 1.
                Map<String, Object> params = mForm.getValues(1);
                ((PasswordPresenter) presenter).resetPassword(params, 1);
                break;

            case R.id.btn_verifi:
                // The code request needs only a valid mobile number and skips the form's other
                // rules; username and mobile are then sent with request code 300.
                if (!validateMobile()) {
                    return;
                }

                ((PasswordPresenter) presenter).sendVerifyCode((String) usernameField.getValue(), (String) mobileField.getValue(), 300);
                break;
            default:
                break;
        }
    }

    /**
     * Compares the two values with equals, so for example abc123 against abc124 fails, shows a
     * warning and blocks the submit.
     */
    private boolean validatePasswords() {
        Object newPassword = newPasswordField.getValue();
        Object againNewPassword = againPasswordField.getValue();
        if (!newPassword.equals(againNewPassword)) {
            ToastUtils.warning("两次输入的密码不一致");
            return false;
        }
        return true;
    }

}
