/*
 * Wraps the password-related API calls and starts each through request with the caller's request
 * code, which identifies the reply when it reaches the screen's onSuccess. Each presenter instance
 * creates its own two API objects: PasswordApi for change and reset, and LoginApi for the
 * verification code.
 */
package cn.ixbero.lgspmj.presentation.main.person.pwd;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.LoginApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.PasswordApi;

import java.util.Map;

/**
 * 修改密码、重置密码及获取验证码
 */
public class PasswordPresenter extends ErrorHandlingActivity {

    PasswordApi passwordApi = new PasswordApi();
    LoginApi verifyCodeApi = new LoginApi();

    /**
     * requestCode is what the screen's onSuccess switches on. ForgetPwdActivity uses 1 for the
     * reset and 300 for the verification code.
     */
    public void changePassword(String oldPassword, String newPassword, int requestCode) {
        request(passwordApi.changePassword(oldPassword, newPassword), requestCode);
    }

    public void resetPassword(Map<String, Object> params, int requestCode) {
        request(passwordApi.resetPassword( params), requestCode);
    }

    /**
     * The verification request goes through LoginApi.loginWithUsername with the username and
     * phone, under whatever code the caller passes.
     */
    public void sendVerifyCode(String username, String phone, int requestCode) {
        request(verifyCodeApi.loginWithUsername(username, phone), requestCode);
    }

}
