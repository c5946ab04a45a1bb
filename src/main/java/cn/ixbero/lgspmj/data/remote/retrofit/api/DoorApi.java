package cn.ixbero.lgspmj.data.remote.retrofit.api;

import android.support.annotation.NonNull;

import b.h;
import b.m;

import c.c.d;
import c.e_2;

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

import okhttp3.ad;
import okhttp3.v;

public class DoorApi {

    public e_2<Boolean> openDoorByBluetooth(OpenDoorBlueToothResultModel model) {
        return IxberoApplication.getApiService().uploadBluetoothOpenResult(model)
                .d(new d<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject object) {
                        return object.getBoolean("success");
                    }
                });
    }

    public e_2<Boolean> openDoor(DoorModel model) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doorDeviceId", model.getDoorId());
        // 确保命令发送成功, 有返回值, 才进一步查询命令是否成功
        return IxberoApplication.getApiService().sendOpenDoorCommand(jsonObject).c(new OpenDoorFlow(this, model))
                .e(new d<Throwable, e_2<Boolean>>() {
                    @Override
                    public e_2<Boolean> call(Throwable error) {
                        boolean doorDeleted = error instanceof h && ((h) error).b().a() == 400;
                        if (doorDeleted) {
                            String body = "";
                            try {
                                body = ((h) error).b().e().e();
                                String code = JSON.parseObject(body).getString("code");
                                if ("doordevice-delete".equals(code)) {
                                    // 门禁被删除，重新刷新门禁，重新进行开门操作
                                    return e_2.b(new ParamException("系统检测到您的门禁机已变更，点击确定刷新数据,然后再次开门"));
                                } else
                                    return e_2.b(new h(m.a(400, ad.a(v.a("application/json;charset=UTF-8"), body))));
                            } catch (IOException e) {
                                return e_2.b(error);
                            }

                        } else return e_2.b(error);

                    }
                });

    }

    public e_2<List<DoorModel>> getDoorsByBuilding(final BuildingModel buildingModel) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("unitId", buildingModel.getUnitId());
        jsonObject.put("buildingInfoId", buildingModel.getBuildingId());
        return IxberoApplication.getApiService().getDoorList(jsonObject)
                .d(new d<List<HouseDoorEntity>, List<DoorModel>>() {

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

    public e_2<List<String>> getNotices() {
        return IxberoApplication.getApiService().getNotices()
                .c(new d<List<JSONObject>, e_2<JSONObject>>() {
                    @Override public e_2<JSONObject> call(List<JSONObject> jsonObjects) {
                        return e_2.a(jsonObjects);
                    }
                })
                .d(new d<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return jsonObject.getString("publishTime") + "  " + jsonObject.getString("content");
                    }
                })
                .e();
    }

    public e_2<BuildingPagerModel> getBuildingPager(String buildingName, int page, int pageSize) {
        JSONObject jo = new JSONObject();
        if (!StringUtils.isEmpty(buildingName))
            jo.put("buildingName", buildingName);
        return IxberoApplication.getApiService().getBuildingPage(jo, page, pageSize)
                .d(new d<BuildPagerEntity, BuildingPagerModel>() {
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
                            buildingList.add(toBuildingModel(entity));
                        }
                        return pagerModel;
                    }
                });

    }

    public e_2<BuildingPagerModel> getBuildingPagerCached(final String buildingName, final int page, final int pageSize) {
        final UserModel currentUser = UserSession.getUser();
        final String cacheKey = EncodeUtils.urlDecode(buildingName + page + pageSize + currentUser.getIdentity() + currentUser.getUsername());
        boolean netConnected = NetworkUtils.isConnected();
        final String cachedJson = NetCache.load(cacheKey);
        if (cachedJson != null && !netConnected)
            return e_2.b(JSONObject.parseObject(cachedJson, BuildingPagerModel.class));
        return IxberoApplication.getApiService().getBuildingPageWithDoors(buildingName, page, pageSize)
                .d(new d<BuildPagerEntity, BuildingPagerModel>() {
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
                            List<DoorModel> doorModellist = buildingModel.getDoorModellist();
                            List<HouseDoorEntity> doorObjs = entity.getDoorDeviceYDtoList();
                            if (doorObjs != null && doorObjs.size() > 0) {
                                for (HouseDoorEntity obj : doorObjs) {
                                    DoorModel doorModel = toDoorModel(obj, buildingModel);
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
                .b(new c.c.b_2<BuildingPagerModel>() {
                    @Override
                    public void call(final BuildingPagerModel pager) {
                        saveCache(pager);
                    }

                    public void saveCache(BuildingPagerModel pager) {
                        NetCache.save(cacheKey, pager);
                    }
                })
                .e(new d<Throwable, e_2<? extends BuildingPagerModel>>() {
                    @Override
                    public e_2<? extends BuildingPagerModel> call(Throwable e) {
                        return fallbackToCache(e);
                    }

                    public e_2<? extends BuildingPagerModel> fallbackToCache(Throwable e) {
                        boolean httpError = e instanceof h;
                        boolean toCache = httpError && ((h) e).b().a() != 401; // unauthorized, do not use cache
                        if (cachedJson != null && (!httpError || toCache)) {
                            return e_2.b(JSONObject.parseObject(cachedJson, BuildingPagerModel.class));
                        } else {
                            return e_2.b(e);
                        }
                    }
                });

    }

    @NonNull
    private BuildingModel toBuildingModel(BuildingEntity entity) {
        BuildingModel buildingModel = new BuildingModel();
        buildingModel.setBuildingName(entity.getBuildingName());
        buildingModel.setBuildingId(entity.getBuildingInfoId());
        buildingModel.setEstateName(entity.getEstateName());
        buildingModel.setEstateId(entity.getEstateId());
        buildingModel.setUnitName(entity.getUnitName());
        buildingModel.setUnitId(entity.getUnitId());
        buildingModel.setBuildingAddr(entity.getBuildingAddr());
        return buildingModel;
    }

    public e_2<Boolean> bindBuildingUnit(final Map<String, Object> map) {
        String buildUnitId = (String) map.get("buildid");
        String[] ids = buildUnitId.split("-");
        map.put("buildid", ids[0]);
        map.put("unitid", ids[1]);
        return IxberoApplication.getApiService().bindBuilding(map)
                .d(new d<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject object) {
                        return object.getBoolean("success");
                    }
                });
    }

    public e_2<List<GzsbModel>> getGzsbList(int page, int size) {
        return IxberoApplication.getApiService().getGzsbPage(page, size)
                .d(new d<JSONObject, List<GzsbModel>>() {
                    @Override
                    public List<GzsbModel> call(JSONObject object) {
                        return parseGzsbList(object);
                    }

                    /**解析故障申报*/
                    public List<GzsbModel> parseGzsbList(JSONObject object) {
                        String content = object.getString("content");
                        return JSON.parseArray(content, GzsbModel.class);
                    }
                });
    }

}
