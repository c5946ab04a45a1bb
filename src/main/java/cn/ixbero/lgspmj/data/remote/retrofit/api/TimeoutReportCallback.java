/*
 * Ignores the app log reply and emits the stored polling error again, so reporting a timeout never
 * turns it into success.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import com.alibaba.fastjson.JSONObject;

class TimeoutReportCallback implements Func1<JSONObject, Observable<Boolean>> {
    private final OpenTimeoutHandler handler;
    private final Throwable e;

    TimeoutReportCallback(OpenTimeoutHandler handler, Throwable e) {
        this.handler = handler;
        this.e = e;
    }

    @Override
    public Observable<Boolean> call(JSONObject jsonObject) {
        return passOnError(jsonObject);
    }

    public Observable<Boolean> passOnError(JSONObject jsonObject) {
        // The reply is not inspected. Whatever the server answers, the subscriber gets the
        // original exception.
        return Observable.error(e);
    }
}
