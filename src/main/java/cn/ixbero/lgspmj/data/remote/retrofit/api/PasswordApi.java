/*
 * Sends password change and code-based reset requests, wrapping the inputs in a JSON body and
 * returning the service observables without mapping.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class PasswordApi {
    /**
     * 修改密码
     */
    public Observable<JSONObject> changePassword(String oldPassword, String newPassword) {
        JSONObject object = new JSONObject();
        object.put("oldPassword", oldPassword);
        object.put("newPassword", newPassword);
        return IxberoApplication.getApiService().updatePassword(object);
    }

    public Observable<String> resetPassword(Map<String, Object> params) {
        // The keys and values of params form the request body as given, with no fields added or
        // checked here.
        JSONObject object = new JSONObject(params);
        return IxberoApplication.getApiService().updatePasswordByCode(object);
    }
}
