package cn.ixbero.lgspmj.data.remote.retrofit.api;

import c.c.d;
import c.e_2;

import com.alibaba.fastjson.JSONObject;

class TimeoutReportCallback implements d<JSONObject, e_2<Boolean>> {
    private final OpenTimeoutHandler handler;
    private final Throwable e;

    TimeoutReportCallback(OpenTimeoutHandler handler, Throwable e) {
        this.handler = handler;
        this.e = e;
    }

    @Override
    public e_2<Boolean> call(JSONObject jsonObject) {
        return sendTimeoutReport(jsonObject);
    }

    public e_2<Boolean> sendTimeoutReport(JSONObject jsonObject) {
        return e_2.b(e);
    }
}
