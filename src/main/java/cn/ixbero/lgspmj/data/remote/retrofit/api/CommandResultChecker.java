/*
 * Turns one open-door result response into the door's success flag or an EmptyDataException.
 * OpenDoorFlow places it after each result query so that retryWhen sees a missing result as an
 * error it can retry.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.error.EmptyDataException;

import com.alibaba.fastjson.JSONObject;

class CommandResultChecker implements Func1<JSONObject, Observable<Boolean>> {
    private final OpenDoorFlow flow;

    CommandResultChecker(OpenDoorFlow flow) {
        this.flow = flow;
    }

    @Override
    public Observable<Boolean> call(JSONObject jsonObject) {
        return checkCommandResult(jsonObject);
    }

    public Observable<Boolean> checkCommandResult(JSONObject jsonObject) {
        final Boolean hasResult = jsonObject.getBoolean("hasResult");
        final Boolean success = jsonObject.getBoolean("success");
        // A missing hasResult field counts as false. success is emitted as read, without a
        // default.
        if (Boolean.TRUE.equals(hasResult))
            return Observable.just(success);
        else
            return Observable.error(new EmptyDataException());
    }
}
