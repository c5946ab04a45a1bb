/*
 * Handles the second step of remote door opening. Given the reply to the open command, it queries
 * that command's result and repeats the query while no result exists. When polling gives up, it
 * reports a timeout. CommandResultChecker, OpenRetryPolicy and OpenTimeoutHandler are chained here
 * in that order.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DoorModel;

import com.alibaba.fastjson.JSONObject;

class OpenDoorFlow implements Func1<JSONObject, Observable<Boolean>> {
    private final DoorApi doorApi;
    /**
     * Package-visible so OpenTimeoutHandler can read the door details for its timeout report.
     */
    final DoorModel model;

    OpenDoorFlow(DoorApi doorApi, DoorModel model) {
        this.doorApi = doorApi;
        this.model = model;
    }

    @Override
    public Observable<Boolean> call(JSONObject jsonObject) {
        // This body is reused for every polling request, because retryWhen resubscribes to the
        // query built below.
        JSONObject jo = new JSONObject();
        // The command reply's id identifies the command. It is sent with each result query and
        // kept for the timeout report.
        String commandId = jsonObject.getString("id");
        jo.put("commandId", commandId);
        jo.put("buildName", model.getBuildingModel().getBuildingInfoName());
        jo.put("facilityName", model.getFacilityName());
        jo.put("brandtype", model.getBrandtype());
        jo.put("sn", model.getBluetoothSn());
        jo.put("bluetoothMac", model.getBluetoothMac());

        // 如果命令返回的数据没有hasResult字段, 则就认为没有查到命令, 是需要再次请求命令结果,
        // 在这里,我们认为一直查不到命令(超出轮询次数), 就是命令发送失败
        // 其它错误, 则使命令发送失败
        return IxberoApplication.getApiService().fetchOpenDoorResult(jo)
                .flatMap(new CommandResultChecker(this))
                .retryWhen(new OpenRetryPolicy(this))
                .onErrorResumeNext(new OpenTimeoutHandler(this, commandId));
    }
}
