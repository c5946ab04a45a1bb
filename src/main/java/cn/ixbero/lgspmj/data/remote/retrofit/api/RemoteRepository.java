/*
 * Wraps three API calls in Rx observables. Two map list responses into simple values: door devices
 * become select options, and guest records become mobile numbers. requestDynamicPassword is a
 * two-stage chain. It first posts the guest, then polls the command result for the returned id. A
 * response without a result is turned into EmptyDataException, which retryWhen treats as "poll
 * again in one second" until a retry limit is reached.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.HouseDoorEntity;
import cn.ixbero.lgspmj.error.EmptyDataException;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;

import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.form.SelectOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RemoteRepository {


    /**
     * The request body carries the model's unit id and building id under the keys unitId and
     * buildingInfoId.
     */
    public Observable<List<SelectOption>> getHouseDoors(BuildingModel model) {

        JSONObject requestBody = new JSONObject();
        requestBody.put("unitId", model.getUnitId());
        requestBody.put("buildingInfoId", model.getBuildingId());

        return IxberoApplication.getApiService()
                .fetchDoorDevicesByHouse(requestBody)
                .map(new Func1<List<HouseDoorEntity>, List<SelectOption>>() {
                    @Override
                    public List<SelectOption> call(List<HouseDoorEntity> houseDoorEntities) {
                        return toSelectOptions(houseDoorEntities);
                    }


                    // Each entity maps to a SelectOption built from its facility name and id, in
                    // response order. An empty response gives an empty list with no placeholder.
                    public List<SelectOption> toSelectOptions(List<HouseDoorEntity> houseDoorEntities) {
                        List<SelectOption> list = new ArrayList<>();
                        for (HouseDoorEntity item : houseDoorEntities) {
                            list.add(new SelectOption(item.getFacilityname(), item.getId()));
                        }

                        return list;
                    }
                });

    }

    public Observable<List<String>> getMobileNumbers() {
        return IxberoApplication.getApiService()
                .fetchGuestMobileRecords()
                .map(new Func1<List<JSONObject>, List<String>>() {
                    @Override
                    public List<String> call(List<JSONObject> jsonObjects) {
                        return toMobileNumbers(jsonObjects);
                    }


                    // fastjson's getString returns null for a missing key, so a record without
                    // "mobile" adds a null entry rather than being skipped.
                    public List<String> toMobileNumbers(List<JSONObject> jsonObjects) {
                        ArrayList<String> list = new ArrayList<>();
                        for (JSONObject object : jsonObjects) {
                            list.add(object.getString("mobile"));
                        }
                        return list;
                    }
                });
    }

    /**
     * The params map becomes the addGuest body. The single emitted string is the success message
     * from the command result.
     */
    public Observable<String> requestDynamicPassword(Map<String, Object> params) {

        JSONObject body = new JSONObject(params);
        return IxberoApplication.getApiService()
                .addGuest(body)
                .flatMap(new Func1<JSONObject, Observable<String>>() {
                    @Override
                    public Observable<String> call(JSONObject jsonObject) {
                        return requestCommand(jsonObject);
                    }

                    // retryWhen is attached to fetchOpenDoorResult inside this flatMap. Each retry
                    // therefore re-subscribes only to the result query, and addGuest is not sent
                    // again.
                    public Observable<String> requestCommand(JSONObject jsonObject) {
                        JSONObject commandQuery = new JSONObject();
                        // The id field of the addGuest response is used as the commandId for
                        // polling.
                        commandQuery.put("commandId", jsonObject.getString("id"));

                        return IxberoApplication.getApiService()
                                .fetchOpenDoorResult(commandQuery)
                                .flatMap(new Func1<JSONObject, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(JSONObject jsonObject) {
                                        return parseCommandResult(jsonObject);
                                    }

                                    // There are three outcomes. When hasResult is true and success
                                    // is true, the message is emitted. When hasResult is true and
                                    // success is false, the chain fails with a fixed text. When
                                    // hasResult is false or absent, EmptyDataException is raised
                                    // so that retryWhen polls again.
                                    public Observable<String> parseCommandResult(JSONObject jsonObject) {

                                        Boolean hasResult = jsonObject.getBoolean("hasResult");
                                        Boolean success = jsonObject.getBoolean("success");

                                        if (Boolean.TRUE.equals(hasResult)) {
                                            if (success) {
                                                return Observable.just(jsonObject.getString("message"));
                                            } else {
                                                return Observable.error(new Throwable("申请动态密码失败"));
                                            }

                                        } else {
                                            //继续等待结果
                                            return Observable.error(new EmptyDataException());
                                        }

                                    }

                                }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {

                                    // retryCount is a field of this function object and is never
                                    // reset. It therefore counts every EmptyDataException that
                                    // this retryWhen handles across all polls.
                                    int maxRetries = 60;//最多重试60次
                                    int retryCount;

                                    @Override
                                    public Observable<?> call(Observable<? extends Throwable> errors) {

                                        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(Throwable throwable) {
                                                return retryOrFail(throwable);
                                            }

                                            public Observable<?> retryOrFail(Throwable throwable) {

                                                // Any error other than EmptyDataException ends the
                                                // chain at once without retrying. This includes the
                                                // "success is false" error and network failures.
                                                if (!(throwable instanceof EmptyDataException)) {
                                                    return Observable.error(throwable);
                                                }

                                                retryCount++;
                                                // Errors 1 through 60 each schedule a retry. The
                                                // 61st EmptyDataException fails, so at most 61
                                                // result queries run, spaced about one second apart
                                                // plus request time.
                                                if (retryCount > maxRetries) {
                                                    return Observable.error(throwable);
                                                }

                                                //等待1000ms，进入下一轮重查
                                                return Observable.timer(1L, TimeUnit.SECONDS);
                                            }
                                        });
                                    }
                                });
                    }
                });
    }
}
