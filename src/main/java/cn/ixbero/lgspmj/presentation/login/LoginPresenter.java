package cn.ixbero.lgspmj.presentation.login;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.LoginApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.UserApi;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;

public class LoginPresenter extends ErrorHandlingActivity {
    UserApi userApi = new UserApi();
    LoginApi loginApi = new LoginApi();
    /**
     * requestCode comes back as the tag in onSuccess. The activity uses 1 for login and 438 for the
     * captcha.
     */
    public void login(UserModel user,String tag, int requestCode) {
        request(userApi.login(user,tag), requestCode);
    }
    public void fetchCaptcha(String key, int requestCode) {
        request(userApi.getVerifyCode(key), requestCode);
    }
}
