/*
 * Handles the last step of result polling. When polling ends with a ServerException, it sends an
 * app log describing the remote-opening timeout for the command and door. It then still fails with
 * the same exception through TimeoutReportCallback. Other errors are passed on unchanged.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.error.ServerException;

import com.alibaba.fastjson.JSONObject;

class OpenTimeoutHandler implements Func1<Throwable, Observable<Boolean>> {
    private final OpenDoorFlow flow;
    private final String commandId;

    OpenTimeoutHandler(OpenDoorFlow flow, String commandId) {
        this.flow = flow;
        this.commandId = commandId;
    }

    @Override
    public Observable<Boolean> call(Throwable e) {
        return reportTimeout(e);
    }

    public Observable<Boolean> reportTimeout(Throwable e) {
        if (e instanceof ServerException) { // 查询结果超时
            // 处理开门后超时
            JSONObject jo = new JSONObject();
            // The log body repeats the polling query's fields and adds a fixed timeout message.
            jo.put("commandId", commandId);
            jo.put("message", "远程开门超时");
            jo.put("buildName", flow.model.getBuildingModel().getBuildingInfoName());
            jo.put("facilityName", flow.model.getFacilityName());
            jo.put("brandtype", flow.model.getBrandtype());
            jo.put("sn", flow.model.getBluetoothSn());
            jo.put("bluetoothMac", flow.model.getBluetoothMac());
            // If reportAppLog itself fails, its error reaches the subscriber instead of the
            // ServerException.
            return IxberoApplication.getApiService()
                    .reportAppLog(jo)
                    .flatMap(new TimeoutReportCallback(this, e));
        } else {
            return Observable.error(e);
        }
    }
}
