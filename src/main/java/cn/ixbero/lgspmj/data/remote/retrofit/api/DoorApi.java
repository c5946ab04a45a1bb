package cn.ixbero.lgspmj.data.remote.retrofit.api;

import android.support.annotation.NonNull;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.BuildPagerEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.BuildingEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.HouseDoorEntity;
import cn.ixbero.lgspmj.error.ParamException;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.model.GzsbModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DoorModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.OpenDoorBlueToothResultModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.util.NetCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

public class DoorApi {

    /**
     * Reports a door-opening record and emits the reply's success field as read, which is null
     * when the field is absent.
     */
    public Observable<Boolean> saveOpenDoorRecord(OpenDoorBlueToothResultModel model) {
        return IxberoApplication.getApiService().saveOpenDoorRecord(model)
                .map(new Func1<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject object) {
                        return object.getBoolean("success");
                    }
                });
    }

    /**
     * Sends the remote open command for the model's door and emits the final result found by
     * polling in OpenDoorFlow. Errors from the command request and from the polling both reach the
     * handler below.
     */
    public Observable<Boolean> openDoor(DoorModel model) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doorDeviceId", model.getDoorId());
        // 确保命令发送成功, 有返回值, 才进一步查询命令是否成功
        return IxberoApplication.getApiService().openDoor(jsonObject).flatMap(new OpenDoorFlow(this, model))
                .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Throwable error) {
                        // Only an HTTP 400 reply is inspected further. Every other error,
                        // including the timeout ServerException from polling, is passed on
                        // unchanged.
                        boolean doorDeleted = error instanceof HttpException && ((HttpException) error).response().code() == 400;
                        if (doorDeleted) {
                            String body = "";
                            try {
                                // An OkHttp response body can be read only once. For that reason,
                                // any 400 that is not a deleted door is rebuilt below with the
                                // same body text, so later handlers can still read it.
                                body = ((HttpException) error).response().errorBody().string();
                                // The body is expected to be a JSON object, and its code field
                                // selects which error is emitted.
                                String code = JSON.parseObject(body).getString("code");
                                if ("doordevice-delete".equals(code)) {
                                    // 门禁被删除，重新刷新门禁，重新进行开门操作
                                    return Observable.error(new ParamException("系统检测到您的门禁机已变更，点击确定刷新数据,然后再次开门"));
                                } else
                                    return Observable.error(new HttpException(Response.error(400, ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), body))));
                            } catch (IOException e) {
                                // If the body cannot be read, the original HttpException is
                                // emitted as is.
                                return Observable.error(error);
                            }

                        } else return Observable.error(error);

                    }
                });

    }

    /**
     * Fetches the door devices of one building unit, selected by its unitId and buildingInfoId,
     * and converts each one in reply order. An empty reply gives an empty list.
     */
    public Observable<List<DoorModel>> getDoorsByBuilding(final BuildingModel buildingModel) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("unitId", buildingModel.getUnitId());
        jsonObject.put("buildingInfoId", buildingModel.getBuildingId());
        return IxberoApplication.getApiService().fetchDoorDevicesByHouse(jsonObject)
                .map(new Func1<List<HouseDoorEntity>, List<DoorModel>>() {

                    @Override
                    public List<DoorModel> call(List<HouseDoorEntity> entities) {
                        List<DoorModel> doorModels = new ArrayList<>();
                        for (HouseDoorEntity entity : entities) {
                            doorModels.add(toDoorModel(entity, buildingModel));
                        }

                        return doorModels;
                    }
                });

    }

    /**
     * Copies identity, Bluetooth and tenant fields from the entity onto a new DoorModel tied to
     * the given building. It also prepares an OpenDoorBlueToothResultModel, the type
     * saveOpenDoorRecord sends, already filled with the door's device id, serial number, address,
     * unit name and Bluetooth key and MAC.
     */
    @NonNull
    private DoorModel toDoorModel(HouseDoorEntity entity, BuildingModel buildingModel) {
        DoorModel doorModel = new DoorModel().setDoorId(entity.getId())
                .setFacilityName(entity.getFacilityname()).setBuildingModel(buildingModel);
        doorModel.setBluetoothKey(entity.getBluetoothKey());
        doorModel.setBluetoothMac(entity.getBluetoothMac());
        doorModel.setIsBluetoothValid(entity.getIsBluetoothValid());
        doorModel.setBluetoothSn(entity.getSn());
        doorModel.setIsInfoPerfect(entity.getIsInfoPerfect());
        doorModel.setNotPerfectTenementId(entity.getNotPerfectTenementId());
        doorModel.setBrandtype(entity.getBrandtype());

        OpenDoorBlueToothResultModel bluToothResultModel = new OpenDoorBlueToothResultModel();
        bluToothResultModel.setBrandtype(entity.getBrandtype());
        bluToothResultModel.setBuildingAddr(entity.getBuildingAddr());
        bluToothResultModel.setDoorDeviceId(entity.getId());
        bluToothResultModel.setSn(entity.getSn());
        bluToothResultModel.setUnitName(entity.getUnitName());
        bluToothResultModel.setBluetoothKey(entity.getBluetoothKey());
        bluToothResultModel.setBluetoothMac(entity.getBluetoothMac());
        doorModel.setOpenDoorBlueToothResultModel(bluToothResultModel);
        return doorModel;
    }

    /**
     * Flattens the notice list into single items and formats each as publishTime, two spaces, then
     * content. It then collects them back into one list. A missing field shows up as the text null
     * because of string concatenation.
     */
    public Observable<List<String>> getNotices() {
        return IxberoApplication.getApiService().fetchMessageShowIndex()
                .flatMap(new Func1<List<JSONObject>, Observable<JSONObject>>() {
                    @Override public Observable<JSONObject> call(List<JSONObject> jsonObjects) {
                        return Observable.from(jsonObjects);
                    }
                })
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return jsonObject.getString("publishTime") + "  " + jsonObject.getString("content");
                    }
                })
                .toList();
    }

    /**
     * Fetches one page of buildings without their doors. The buildingName filter is put in the
     * body only when it is neither null nor empty; otherwise the body is an empty JSON object.
     */
    public Observable<BuildingPagerModel> getBuildingPager(String buildingName, int page, int pageSize) {
        JSONObject body = new JSONObject();
        if (!StringUtils.isEmpty(buildingName))
            body.put("buildingName", buildingName);
        return IxberoApplication.getApiService().fetchBuildingPage(body, page, pageSize)
                .map(new Func1<BuildPagerEntity, BuildingPagerModel>() {
                    @Override
                    public BuildingPagerModel call(BuildPagerEntity pagerEntity) {
                        return toPagerModel(pagerEntity);
                    }

                    public BuildingPagerModel toPagerModel(BuildPagerEntity pagerEntity) {
                        BuildingPagerModel pagerModel = new BuildingPagerModel();
                        pagerModel.setTotalCount(pagerEntity.getTotalElements());
                        final ArrayList<BuildingModel> buildingList = new ArrayList<>();
                        // The list is attached to the pager before it is filled, so the buildings
                        // added below appear in the result. totalCount is the entity's total
                        // element count, not the size of this page.
                        pagerModel.setData(buildingList);
                        List<BuildingEntity> data = pagerEntity.getContent();
                        for (BuildingEntity entity : data) {
                            buildingList.add(toBuildingModel(entity));
                        }
                        return pagerModel;
                    }
                });

    }

    /**
     * Works like getBuildingPager, but each building also carries its door devices and results are
     * cached per query and user. When offline and a cache entry exists, the cache is returned
     * without a request. Otherwise the request is made even when offline; a success overwrites the
     * cache, and a failure falls back to the cache where allowed.
     */
    public Observable<BuildingPagerModel> getBuildingPagerCached(final String buildingName, final int page, final int pageSize) {
        // A user must be present in UserSession, because its identity and username go into the
        // key.
        final UserModel currentUser = UserSession.getUser();
        // The key joins the query and the user into one string before URL-decoding it. For
        // example, name A, page 1 and size 20 give A120 followed by the identity and username; a
        // null name contributes the text null.
        final String cacheKey = EncodeUtils.urlDecode(buildingName + page + pageSize + currentUser.getIdentity() + currentUser.getUsername());
        boolean netConnected = NetworkUtils.isConnected();
        // The cache is read once here. Both the offline shortcut and the error fallback use this
        // snapshot, not anything saved by this request.
        final String cachedJson = NetCache.load(cacheKey);
        if (cachedJson != null && !netConnected)
            return Observable.just(JSONObject.parseObject(cachedJson, BuildingPagerModel.class));
        return IxberoApplication.getApiService().fetchBuildingsDoorDevicePage(buildingName, page, pageSize)
                .map(new Func1<BuildPagerEntity, BuildingPagerModel>() {
                    @Override
                    public BuildingPagerModel call(BuildPagerEntity pagerEntity) {
                        return toPagerModel(pagerEntity);
                    }

                    public BuildingPagerModel toPagerModel(BuildPagerEntity pagerEntity) {
                        BuildingPagerModel pagerModel = new BuildingPagerModel();
                        pagerModel.setTotalCount(pagerEntity.getTotalElements());
                        final ArrayList<BuildingModel> buildingList = new ArrayList<>();
                        pagerModel.setData(buildingList);
                        List<BuildingEntity> data = pagerEntity.getContent();
                        for (BuildingEntity entity : data) {
                            BuildingModel buildingModel = toBuildingModel(entity);
                            // Doors are appended directly to the list the building returns, so
                            // that list must be mutable.
                            List<DoorModel> doorModellist = buildingModel.getDoorModellist();
                            List<HouseDoorEntity> doorObjs = entity.getDoorDeviceYDtoList();
                            // Buildings with a null or empty door list are still added, just
                            // without doors.
                            if (doorObjs != null && doorObjs.size() > 0) {
                                for (HouseDoorEntity obj : doorObjs) {
                                    DoorModel doorModel = toDoorModel(obj, buildingModel);
                                    // Each door also carries the user code and description of its
                                    // building entry, which getDoorsByBuilding does not set.
                                    doorModel.setUserCode(entity.getUserCode());
                                    doorModel.setUserDesc(entity.getUserDesc());
                                    doorModellist.add(doorModel);
                                }
                            }
                            buildingList.add(buildingModel);
                        }
                        return pagerModel;
                    }
                })
                .doOnNext(new Action1<BuildingPagerModel>() {
                    @Override
                    public void call(final BuildingPagerModel pager) {
                        // Runs before the subscriber receives the pager, so the cache holds the
                        // newest page whenever a fetch and its mapping succeed.
                        saveCache(pager);
                    }

                    public void saveCache(BuildingPagerModel pager) {
                        NetCache.save(cacheKey, pager);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BuildingPagerModel>>() {
                    @Override
                    public Observable<? extends BuildingPagerModel> call(Throwable e) {
                        return fallbackToCache(e);
                    }

                    public Observable<? extends BuildingPagerModel> fallbackToCache(Throwable e) {
                        boolean httpError = e instanceof HttpException;
                        // Worked cases when a cache entry exists: a network IOException is not an
                        // HttpException and falls back, and an HTTP 500 falls back, but an HTTP
                        // 401 is passed on. Without an entry, every error is passed on.
                        boolean toCache = httpError && ((HttpException) e).response().code() != 401; // unauthorized, do not use cache
                        if (cachedJson != null && (!httpError || toCache)) {
                            return Observable.just(JSONObject.parseObject(cachedJson, BuildingPagerModel.class));
                        } else {
                            return Observable.error(e);
                        }
                    }
                });

    }

    /**
     * Copies only the building, estate, unit and address fields. The door list is left as
     * BuildingModel creates it, for the caller to fill if needed.
     */
    @NonNull
    private BuildingModel toBuildingModel(BuildingEntity entity) {
        BuildingModel buildingModel = new BuildingModel();
        buildingModel.setBuildingInfoName(entity.getBuildingName());
        buildingModel.setBuildingId(entity.getBuildingInfoId());
        buildingModel.setEstateName(entity.getEstateName());
        buildingModel.setEstateId(entity.getEstateId());
        buildingModel.setUnitName(entity.getUnitName());
        buildingModel.setUnitId(entity.getUnitId());
        buildingModel.setBuildingAddr(entity.getBuildingAddr());
        return buildingModel;
    }

    /**
     * The buildid entry must be a string holding a building id and a unit id joined by a hyphen.
     * The map is changed in place: buildid keeps the first part and unitid gets the second. For
     * example, 12-3 gives buildid 12 and unitid 3, while 1-2-3 keeps only 1 and 2. A value without
     * a hyphen throws ArrayIndexOutOfBoundsException before any request is sent.
     */
    public Observable<Boolean> submitFaultApply(final Map<String, Object> map) {
        String buildUnitId = (String) map.get("buildid");
        String[] ids = buildUnitId.split("-");
        map.put("buildid", ids[0]);
        map.put("unitid", ids[1]);
        return IxberoApplication.getApiService().fetchFaultApply(map)
                .map(new Func1<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject object) {
                        return object.getBoolean("success");
                    }
                });
    }

    public Observable<List<GzsbModel>> getGzsbList(int page, int size) {
        return IxberoApplication.getApiService().fetchFaultApplyRecord(page, size)
                .map(new Func1<JSONObject, List<GzsbModel>>() {
                    @Override
                    public List<GzsbModel> call(JSONObject object) {
                        return parseGzsbList(object);
                    }

                    /**解析故障申报*/
                    public List<GzsbModel> parseGzsbList(JSONObject object) {
                        // The reply's content field holds the page's records as a JSON array
                        // string, which fastjson maps onto GzsbModel objects.
                        String content = object.getString("content");
                        return JSON.parseArray(content, GzsbModel.class);
                    }
                });
    }

}
