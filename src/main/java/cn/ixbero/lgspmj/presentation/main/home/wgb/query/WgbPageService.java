package cn.ixbero.lgspmj.presentation.main.home.wgb.query;

import c.c.d;
import c.e_2;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.PageWgbModel;

import com.alibaba.fastjson.JSONObject;

public class WgbPageService {
    public e_2<PageWgbModel> queryPage(String parkNum, int pageIndex, int pageSize) {
        return IxberoApplication.getApiService().getWgbPage(parkNum, pageIndex, pageSize);
    }
    public e_2<Integer> fetchCount() {
        // The response is reduced to its "count" field. fastjson's getInteger yields null when the
        // key is absent.
        return IxberoApplication.getApiService().getWgbCount().d(new d<JSONObject, Integer>() {
            @Override
            public Integer call(JSONObject obj) {
                return obj.getInteger("count");
            }
        });
    }
}
