package cn.ixbero.lgspmj.data.remote.retrofit.api;

import c.c.d;
import c.e_2;

import cn.ixbero.lgspmj.error.EmptyDataException;

import com.alibaba.fastjson.JSONObject;

class CommandResultChecker implements d<JSONObject, e_2<Boolean>> {
    private final OpenDoorFlow flow;

    CommandResultChecker(OpenDoorFlow flow) {
        this.flow = flow;
    }

    @Override
    public e_2<Boolean> call(JSONObject jsonObject) {
        return checkCommandResult(jsonObject);
    }

    public e_2<Boolean> checkCommandResult(JSONObject jsonObject) {
        final Boolean hasResult = jsonObject.getBoolean("hasResult");
        final Boolean success = jsonObject.getBoolean("success");
        if (Boolean.TRUE.equals(hasResult))
            return e_2.b(success);
        else
            return e_2.b(new EmptyDataException());
    }
}
