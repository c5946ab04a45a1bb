/*
 * Logs a user in and fetches verification codes through the remote API service. login appends a
 * timestamp to the username and password, encrypts both with AesUtil and sends them in the
 * caller's UserModel. It then fills that same object from the reply, restores the plain username,
 * stores the user as the session user and selects a per-user file directory. The caller's model is
 * therefore changed both before the request and after the reply.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.crypto.AesUtil;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.UserEntity;
import cn.ixbero.lgspmj.presentation.login.model.BaseCodeModel;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.util.DateTimeUtils;

import com.alibaba.fastjson.JSON;
import com.briberel.comm.util.FileDirs;
import com.briberel.comm.util.TextDrawableUtils;

import java.util.List;

public class UserApi {

    /**
     * After login, the caller's user object keeps the encrypted password, while the username is
     * put back to its plain value in toUserModel.
     */
    public Observable<UserModel> login(final UserModel user, final String code) {
        AesUtil aesUtil = new AesUtil();
        aesUtil.setIv("AES_IV_PLACEHOLDER");
        aesUtil.setKey("AES_KEY_PLACEHOLDER");
        final String username = user.getUsername();
        final String password = user.getPassword();
        // The same timestamp is appended to both values. For username u and timestamp t, the text
        // that gets encrypted is u followed by t.
        String timeStamp = DateTimeUtils.currentTimestamp();
        String userparams = username + timeStamp;
        String passwordparams = password + timeStamp;
        String encryptUserResult = AesUtil.encryptOrEmpty(userparams);
        String encryptPasswordResult = AesUtil.encryptOrEmpty(passwordparams);
        // These replace the plain values on the user object sent as the request body. The plain
        // username is kept in a final local for later use.
        user.setUsername(encryptUserResult);
        user.setPassword(encryptPasswordResult);
        return IxberoApplication.getApiService().secureLogin(user)
                .map(new Func1<UserEntity, UserModel>() {
                    @Override
                    public UserModel call(UserEntity userEntity) {
                        return toUserModel(userEntity);
                    }

                    public UserModel toUserModel(UserEntity userEntity) {
                        // Copies the token, message, identity, tenant and grade data from the
                        // reply onto the same user object that was sent, so the emitted model is
                        // the caller's instance.
                        String token = userEntity.getToken();
                        user.setToken(token);
                        String usrInfoMsg = userEntity.getMessage();
                        user.setMessage(usrInfoMsg);
                        user.setHasUpdPassword(userEntity.isHasUpdPassword());
                        String identity = userEntity.getIdentity();
                        user.setIdentity(identity);
                        user.setInfoPerfect(userEntity.isInfoPerfect());
                        user.setNotPertenementId(userEntity.getNotPertenementId());
                        String userLevel = userEntity.getUserGrade();
                        // userGrade arrives as a string. A non-numeric value makes Integer.valueOf
                        // throw, which fails the login stream.
                        if (userLevel != null)
                            user.setUserGrade(Integer.valueOf(userLevel));
                        String ids = userEntity.getTenementIdList();
                        // tenementIdList is a JSON array of id strings. When it is empty, the
                        // user's tenement ids are left untouched.
                        if (!TextDrawableUtils.isEmpty(ids)) {
                            List<String> tenementIds = JSON.parseArray(ids, String.class);
                            user.setTenementIds(tenementIds);
                        }

                        // userInfo is read without a null check, so the reply must include it.
                        UserEntity.UserInfoBean userInfoBean = userEntity.getUserInfo();
                        String userTelphone = userInfoBean.getMobile();
                        user.setMobile(userTelphone);
                        user.setName(userInfoBean.getName());
                        // Restores the plain username that was replaced before the request, so the
                        // session and the file directory use it rather than the encrypted text.
                        user.setUsername(username);
                        user.setSex(userInfoBean.getSex());
                        user.setPhoto(userInfoBean.getPhoto());
                        user.setLandlordType(userEntity.getLandlordType());
                        user.setLogin(true);
                        user.setPhoneType(userInfoBean.getPhoneType());
                        UserEntity.BluetoothInfo bluetoothInfo = userEntity.getBluetoothInfo();
                        // Bluetooth settings are optional. Without them, the user's earlier
                        // Bluetooth values remain.
                        if(bluetoothInfo!=null){
                            user.setIsOpenBluetooth(bluetoothInfo.getIsOpenBluetooth());
                            user.setUserCode(bluetoothInfo.getUserCode());
                            user.setUserDesc(bluetoothInfo.getUserDesc());
                        }
                        return user;
                    }
                })
                .doOnNext(new Action1<UserModel>() {
                    @Override
                    public void call(UserModel userModel) {
                        saveSession(userModel);
                    }

                    // Runs before the subscriber receives the user, so the session is saved first.
                    // The subdirectory is named after the plain username.
                    public void saveSession(UserModel userModel) {
                        UserSession.saveUser(userModel);
                        FileDirs.setSubDir(userModel.getUsername());
                    }
                });
    }

    /**
     * Passes the mobile number straight to the service and returns its BaseCodeModel reply
     * unchanged.
     */
    public Observable<BaseCodeModel> getVerifyCode(String mobilePhone) {
        return IxberoApplication.getApiService().fetchRandomImage(mobilePhone);
    }
}
