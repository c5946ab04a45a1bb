/*
 * Keeps the signed-in UserModel as a single fastjson string in the login SharedPreferences table,
 * with helpers built on top of it. getUser parses a new object on every call, so any change
 * persists only through saveUser, as markInfoPerfect does. getImei supplies a device id, falling
 * back to a random UUID kept in the system table. logout resets the login table to a user that
 * holds only username and identity.
 */
package cn.ixbero.lgspmj.appconfig;

import android.annotation.SuppressLint;

import cn.ixbero.lgspmj.config.Constants;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.UUID;

public class UserSession {
    /**
     * Read-modify-write on the stored user. Does nothing when no user is stored.
     */
    public static void markInfoPerfect() {
        UserModel u = getUser();
        if (u != null) {
            u.setInfoPerfect(true);
            saveUser(u);
        }
    }

    public static void saveUser(UserModel user) {
        SPUtils.getInstance(Constants.SP_TABLE_LOGIN).put(Constants.SP_KEY_USER_INFO, JSON.toJSONString(user));
    }

    public static UserModel getUser() {
        String json = SPUtils.getInstance(Constants.SP_TABLE_LOGIN).getString(Constants.SP_KEY_USER_INFO);
        // An absent or empty stored value yields null instead of a parsed user.
        if (!StringUtils.isEmpty(json))
            return JSON.parseObject(json, UserModel.class);
        return null;
    }

    public static boolean isBluetoothOpen() {
        UserModel user = UserSession.getUser();
        if (user != null) {
            // Only the exact string "1" counts as open. Null or any other value gives false.
            return "1".equals(user.getIsOpenBluetooth());
        } else {
            return true;//默认为开启状态
        }
    }

    //取不到imei时使用本地保存的随机id
    @SuppressLint("MissingPermission")
    public static String getImei() {
        String imei = null;
        try {
            // Any exception thrown here, for example when a permission is missing, is printed and
            // then falls through to the stored fallback id.
            imei = PhoneUtils.getIMEI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(imei)) {
            SPUtils sp = SPUtils.getInstance(Constants.SP_TABLE_SYS);
            imei = sp.getString("imei");
            // The UUID is generated once and reused afterward, so the id stays the same until the
            // system table is cleared.
            if (StringUtils.isEmpty(imei)) {
                imei = UUID.randomUUID().toString();
                sp.put("imei", imei);
            }
        }
        return imei;
    }

    //清空登录信息,只保留用户名和身份
    public static void logout() {
        UserModel oldUser = getUser();
        if (oldUser == null) return;
        // Wipes every key in the login table, committing synchronously, before the reduced user is
        // written back.
        SPUtils
                .getInstance(Constants.SP_TABLE_LOGIN)
                .clear(true);
        UserModel newUser = new UserModel();
        if (oldUser != null) {
            newUser.setUsername(oldUser.getUsername());
            newUser.setIdentity(oldUser.getIdentity());
        }
        saveUser(newUser);
    }
}
