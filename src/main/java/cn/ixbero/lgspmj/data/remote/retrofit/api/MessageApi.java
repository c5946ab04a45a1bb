/*
 * Fetches pages of message records from the remote API service. The reply's content field, read as
 * a JSON array string, is turned into MessagerModel objects.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.message.model.MessagerModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MessageApi {
    // ************************************************ 消息相关API *************************************************

    public Observable<List<MessagerModel>> getMessages(int page, int pageSize) {
        // page and pageSize are passed straight to the service. fastjson fills each MessagerModel
        // from the matching array element, and no further checks or conversions are applied to the
        // parsed list.
        return IxberoApplication.getApiService()
                .fetchMessageRecord(page, pageSize).map(new Func1<JSONObject, List<MessagerModel>>() {
                    @Override
                    public List<MessagerModel> call(JSONObject object) {
                        return parseMessages(object);
                    }

                    /** 解析消息列表*/
                    public List<MessagerModel> parseMessages(JSONObject object) {
                        String noticeJson = object.getString("content");
                        return JSON.parseArray(noticeJson, MessagerModel.class);
                    }
                });
    }


}
