/*
 * Builds JSON request bodies for the login and SMS code endpoints and turns their replies into
 * UserModel or String values. Username and tenement logins go through toUserModel, which copies
 * the token, message and success flag. The two uuid flows read the uuid field and store it as the
 * session token in doOnNext, so the session changes before a subscriber sees the value. Only
 * loginWithUsername, requestSmsToken and verifySmsCode write to UserSession; the other calls leave
 * it as it is.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.UserEntity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.appconfig.UserSession;

import com.alibaba.fastjson.JSONObject;

/**
 * 登陆相关的网络请求
 */
public class LoginApi {
    /**
     * 用户名，手机登陆
     */
    public Observable<UserModel> loginWithUsername(String username, String regphone) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("mobile", regphone);
        // The mapping runs first, so handleLogin receives the converted UserModel rather than the
        // raw entity.
        return toUserModel(IxberoApplication.getApiService().fetchUserCode(object))
                .doOnNext(new Action1<UserModel>() {
                    @Override
                    public void call(UserModel userModel) {
                        handleLogin(userModel);
                    }

                    // When a user is already saved, only its token is replaced and the rest of the
                    // stored profile is kept; when none is saved, the fresh model holding the
                    // token, message and success flag becomes the session user.
                    public void handleLogin(UserModel model) {
                        UserModel user = UserSession.getUser();
                        if (user != null) {
                            user.setToken(model.getToken());
                            UserSession.saveUser(user);
                        } else {
                            UserSession.saveUser(model);
                        }
                    }
                });
    }

    /**
     * 不动产证号登陆
     *
     * @param residentialCode 不动产证号
     * @param regphone        手机号
     */
    public Observable<UserModel> loginByTenement(String residentialCode, String regphone) {
        JSONObject object = new JSONObject();
        object.put("tenementId", residentialCode);
        object.put("mobile", regphone);
        // This uses the same request shape as the username login, but the result is not saved to
        // UserSession here.
        return toUserModel(IxberoApplication.getApiService().fetchWsxxCode(object));
    }

    /**
     * 验证码登录
     *
     * @param mobile  手机号
     * @param captcha 手机验证码
     */
    public Observable<UserModel> loginByCode(String mobile, String captcha) {
        JSONObject object = new JSONObject();
        object.put("mobile", mobile);
        object.put("code", captcha);
        // The endpoint already yields a UserModel, so nothing is mapped and no session state is
        // written.
        return IxberoApplication.getApiService().validateSelfApplyUser(object);
    }

    /**
     * 手机号码登陆，获取uuid并保存为token
     *
     * @param phoneNumber 手机号码
     */
    public Observable<String> requestSmsToken(String phoneNumber) {
        JSONObject object = new JSONObject();
        object.put("mobile", phoneNumber);
        return IxberoApplication.getApiService().fetchSelfApplyCode(object)
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return parseUuid(jsonObject);
                    }

                    // A reply without a uuid field gives null, and that null is then stored as the
                    // token.
                    public String parseUuid(JSONObject jsonObject) {
                        return jsonObject.getString("uuid");
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String uuid) {
                        storeToken(uuid);
                    }

                    // An empty UserModel is created when no user is saved yet, so the token can be
                    // kept before any profile data exists.
                    public void storeToken(String uuid) {
                        UserModel user = UserSession.getUser();
                        if (user == null) {
                            user = new UserModel();
                        }
                        user.setToken(uuid);
                        UserSession.saveUser(user);
                    }
                });
    }

    /**
     * 验证手机验证码，获取uuid并保存为token
     *
     * @param mobile  手机号
     * @param captcha 验证码
     */
    public Observable<String> verifySmsCode(String mobile, String captcha) {
        JSONObject object = new JSONObject();
        object.put("mobile", mobile);
        object.put("code", captcha);
        // The uuid handling matches requestSmsToken, but this call goes to the code validation
        // endpoint and sends both the mobile number and the code.
        return IxberoApplication.getApiService().validateSelfApplyCode(object)
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return parseUuid(jsonObject);
                    }

                    public String parseUuid(JSONObject jsonObject) {
                        return jsonObject.getString("uuid");
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String uuid) {
                        storeToken(uuid);
                    }

                    // Any earlier token is overwritten, including one stored by requestSmsToken.
                    public void storeToken(String uuid) {
                        UserModel user = UserSession.getUser();
                        if (user == null) {
                            user = new UserModel();
                        }
                        user.setToken(uuid);
                        UserSession.saveUser(user);
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    public Observable<String> sendSmsCode(String mobile) {
        JSONObject object = new JSONObject();
        object.put("mobile", mobile);
        // Only the message text of the reply is passed on; the token and the session are left
        // unchanged here.
        return IxberoApplication.getApiService().forgetSelfApplyCode(object)
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return parseMessage(jsonObject);
                    }

                    public String parseMessage(JSONObject jsonObject) {
                        return jsonObject.getString("message");
                    }
                });
    }

    /**
     * Shared by loginWithUsername and loginByTenement, this maps each UserEntity to a new
     * UserModel holding only the token, message and success flag, and drops the entity's other
     * fields.
     */
    private Observable<UserModel> toUserModel(Observable<UserEntity> entity) {
        return entity.map(new Func1<UserEntity, UserModel>() {
            @Override
            public UserModel call(UserEntity userEntity) {
                return convert(userEntity);
            }

            public UserModel convert(UserEntity entity) {
                UserModel model = new UserModel();
                model.setToken(entity.getToken());
                model.setMessage(entity.getMessage());
                model.setSuccess(entity.isSuccess());
                return model;
            }
        });
    }
}
