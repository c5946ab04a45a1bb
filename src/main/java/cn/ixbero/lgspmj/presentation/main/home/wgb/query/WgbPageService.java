/*
 * Wraps two calls on the application's API service: a paged query filtered by building name, and a
 * count that is taken out of its JSON wrapper.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.query;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.PageWgbModel;

import com.alibaba.fastjson.JSONObject;

public class WgbPageService {
    public Observable<PageWgbModel> queryPage(String buildingName, int pageIndex, int pageSize) {
        return IxberoApplication.getApiService().fetchWgPage(buildingName, pageIndex, pageSize);
    }
    public Observable<Integer> fetchCount() {
        return IxberoApplication.getApiService().fetchWgUnconfirmCount().map(new Func1<JSONObject, Integer>() {
            @Override
            public Integer call(JSONObject obj) {
                // Emits the "count" field as an Integer; fastjson returns null when that key is
                // absent.
                return obj.getInteger("count");
            }
        });
    }
}
