/*
 * Wraps the tenant-management endpoints of `IxberoApplication.getApiService()` in RxJava 1
 * observables and turns raw JSON strings or entity objects into the models the screens bind to.
 * Each method builds its own request body and returns a cold observable, so nothing is sent until
 * a subscriber arrives. The class keeps no fields. The upload methods are the exception that
 * carries state: a per-call one-slot array passes the "urlm" value of a type "4" photo upload
 * forward to the request that saves the tenant. `getZkInfo` prefixes relative photo paths with the
 * picture root, and `uploadZkPhotos` strips that root again before saving.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.BuildPagerEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.BuildingEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.HourseEntity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.model.FkhistoryModle;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DialogMjkModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.HourseModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.PhotoModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.model.ZkDetailModel;
import cn.ixbero.lgspmj.util.ImagePartFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.util.TextDrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZkApiRepository {

    /**
     * 获取住客列表
     *
     * @param houseId 房屋id
     */
    public Observable<List<ZkModel>> getZkList(String houseId) {
        // A null or empty house id skips the request entirely. The observable still emits one
        // empty list, so subscribers get onNext and onCompleted as usual.
        if (StringUtils.isEmpty(houseId)) {
            return Observable.just(new ArrayList<>());
        }
        return IxberoApplication.getApiService()
                .fetchTenementListByHouse(houseId)
                .map(new Func1<String, List<ZkModel>>() {
                    @Override
                    public List<ZkModel> call(String result) {
                        // An empty body yields a fresh empty list. Otherwise fastjson binds each
                        // array element to a `ZkModel` by property name.
                        if (TextDrawableUtils.isEmpty(result)) {
                            return new ArrayList<>();

                        }
                        return JSON.parseArray(result, ZkModel.class);

                    }
                });

    }

    /**
     * 获取门禁卡列表
     */
    public Observable<List<DialogMjkModel>> getCardList(String houseId) {
        return IxberoApplication.getApiService()
                .fetchCardInfoList(houseId)
                .map(new Func1<String, List<DialogMjkModel>>() {
                    @Override
                    public List<DialogMjkModel> call(String result) {
                        // Each array element becomes one `DialogMjkModel` whose name is the
                        // physical card number and whose value is the card number. For example,
                        // {"physicsCardno":"A1","cardno":"0001"} gives name "A1" and value "0001".
                        // An empty body leaves the list empty.
                        List<DialogMjkModel> cardModels = new ArrayList<>();
                        if (!TextDrawableUtils.isEmpty(result)) {
                            List<JSONObject> jsonArray = JSON.parseArray(result, JSONObject.class);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject = jsonArray.get(i);
                                DialogMjkModel cardModel = new DialogMjkModel();
                                cardModel.setName(jsonObject.getString("physicsCardno"));
                                cardModel.setValue(jsonObject.getString("cardno"));
                                cardModels.add(cardModel);
                            }
                        }
                        return cardModels;
                    }
                });
    }

    /**
     * 获取该楼栋下所有房屋
     */
    public Observable<List<HourseModel>> getHouseList(BuildingModel buildingModel, int position) {
        // The request body takes the unit id and building id from the building the user picked.
        JSONObject paramJson = new JSONObject();
        paramJson.put("unitId", buildingModel.getUnitId());
        paramJson.put("buildingInfoId", buildingModel.getBuildingId());
        return IxberoApplication.getApiService()
                .fetchHouseListByBuild(paramJson)
                .map(new Func1<String, List<HourseEntity>>() {

                    @Override
                    public List<HourseEntity> call(String result) {
                        // An empty response body, a building without houses, yields an empty list.
                        if (TextDrawableUtils.isEmpty(result)) {
                            return new ArrayList<>();
                        }
                        return JSON.parseArray(result, HourseEntity.class);
                    }
                })
                .map(new Func1<List<HourseEntity>, List<HourseModel>>() {

                    // Builds the display rows. A blank house name shows as "未命名". A pnum of "0"
                    // shows as "空房", and any other value gets "人" appended, so "3" becomes "3人".
                    // Only the row whose index equals `position` is marked selected, so -1 or an
                    // index past the end selects nothing.
                    @Override
                    public List<HourseModel> call(List<HourseEntity> entityList) {
                        List<HourseModel> viewModelList = new ArrayList<>();
                        for (int i = 0; i < entityList.size(); i++) {
                            HourseEntity entity = entityList.get(i);
                            HourseModel hourseModel = new HourseModel(TextDrawableUtils.isEmpty(entity.getHouseName()) ? "未命名" : entity.getHouseName(),
                                    "0".equals(entity.getPnum()) ? "空房" : entity.getPnum() + "人",
                                    entity.getHouseId())
                                    .setSelect(i == position);
                            viewModelList.add(hourseModel);
                        }
                        return viewModelList;
                    }

                });
    }

    /**
     * 获取所有楼栋
     *
     * @param name 搜索楼栋名称
     */
    public Observable<List<BuildingModel>> getBuildingPage(String name, int page, int size) {
        JSONObject jsonObject = new JSONObject();
        // The building-name filter is added only when non-empty, so a null or empty name requests
        // every building for that page.
        if (!StringUtils.isEmpty(name)) {
            jsonObject.put("buildingName", name);
        }
        return IxberoApplication.getApiService()
                .fetchBuildingPage(jsonObject, page, size)
                .map(new Func1<BuildPagerEntity, List<BuildingModel>>() {

                    @Override
                    public List<BuildingModel> call(BuildPagerEntity pagerEntity) {
                        // The model is added to the list before its setters run. This is harmless
                        // because the list holds the same reference. Only the first building of
                        // page 0 is preselected, so the first load highlights the top entry while
                        // later pages append unselected rows.
                        List<BuildingModel> modelList = new ArrayList<>();
                        for (int i = 0; i < pagerEntity.getContent().size(); i++) {
                            BuildingEntity entity = pagerEntity.getContent().get(i);
                            BuildingModel model = new BuildingModel();
                            modelList.add(model);
                            model.setBuildingInfoName(entity.getBuildingName());
                            model.setBuildingId(entity.getBuildingInfoId());
                            model.setEstateName(entity.getEstateName());
                            model.setEstateId(entity.getEstateId());
                            model.setUnitName(entity.getUnitName());
                            model.setUnitId(entity.getUnitId());
                            model.setBuildingAddr(entity.getBuildingAddr());
                            model.setSelect(i == 0 && page == 0);
                        }
                        return modelList;
                    }

                });
    }

    /**
     * 获取小区下所有楼栋
     */
    public Observable<List<BuildingModel>> getBuildingPageByEstate(String name, String estateId, int page, int size) {
        // The estate id is always put, even when null. The name filter follows the same rule as in
        // `getBuildingPage`.
        HashMap<String, Object> paramJson = new HashMap<>();
        paramJson.put("estateId", estateId);
        if (!StringUtils.isEmpty(name)) {
            paramJson.put("buildingName", name);
        }
        return IxberoApplication.getApiService()
                .fetchBuildingsByEstate(paramJson, page, size)
                .map(new Func1<BuildPagerEntity, List<BuildingModel>>() {

                    @Override
                    public List<BuildingModel> call(BuildPagerEntity pagerEntity) {
                        // Maps exactly as `getBuildingPage` does, field for field, including
                        // preselecting only the first item of page 0.
                        List<BuildingModel> modelList = new ArrayList<>();
                        for (int i = 0; i < pagerEntity.getContent().size(); i++) {
                            BuildingEntity entity = pagerEntity.getContent().get(i);
                            BuildingModel model = new BuildingModel();
                            modelList.add(model);
                            model.setBuildingInfoName(entity.getBuildingName());
                            model.setBuildingId(entity.getBuildingInfoId());
                            model.setEstateName(entity.getEstateName());
                            model.setEstateId(entity.getEstateId());
                            model.setUnitName(entity.getUnitName());
                            model.setUnitId(entity.getUnitId());
                            model.setBuildingAddr(entity.getBuildingAddr());
                            model.setSelect(i == 0 && page == 0);
                        }
                        return modelList;
                    }

                });
    }

    /**
     * 根据id获取信息
     */
    public Observable<ZkModel> getZkInfo(String tenementId) {
        return IxberoApplication.getApiService()
                .fetchTenementDetailById(tenementId)
                .map(new Func1<ZkModel, ZkModel>() {
                    @Override
                    public ZkModel call(ZkModel model) {
                        // The boolean leader flag becomes display text, "是" for the leader and "否"
                        // otherwise.
                        model.setIsleaderName(model.isleader() ? "是" : "否");
                        String photo = model.getPhoto();
                        if (!StringUtils.isEmpty(photo)) {
                            // A relative path such as "/a.jpg" is made absolute with the picture
                            // root; uploadZkPhotos and submitZk strip this same prefix before
                            // saving.
                            model.setPhoto(IxberoApplication.getPictureRoot() + photo);
                        }
                        return model;
                    }
                });
    }

    /**
     * 获取信息详情并且验证信息是否完整
     */
    public Observable<Object> getZkDetailIfPerfect(ZkModel model) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("tenementId", model.getId());
        return IxberoApplication.getApiService()
                .fetchTenementDetail(paramJson)
                .map(new Func1<ZkDetailModel, Object>() {
                    @Override
                    public Object call(ZkDetailModel detail) {
                        // The detail request is made either way. The fetched detail is emitted
                        // only when the passed model reports complete info; otherwise the tenement
                        // id is emitted. Subscribers must check the runtime type of the emitted
                        // Object to tell the two cases apart.
                        if (model.isInfoPerfect()) {
                            return detail;
                        }
                        return model.getId();
                    }
                });

    }

    /**
     * 确认申报
     */
    public Observable<String> confirmDeclare(String tenementId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("tenementId", tenementId);
        return IxberoApplication.getApiService()
                .confirmDeclare(paramJson);
    }

    /**
     * 网格员确认
     */
    public Observable<String> confirmWgb(String tenementId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("tenementId", tenementId);
        return IxberoApplication.getApiService()
                .confirmWgb(paramJson);

    }

    /**
     * 保存详细信息
     */
    public Observable<String> saveZkDetail(ZkDetailModel model) {
        // The detail model is posted as the request body unchanged.
        return IxberoApplication.getApiService().completeTenementInfo(model);

    }


    /**
     * 上传照片
     */
    public Observable<String> uploadPhotos(List<PhotoModel> photoModelList, String zkId) {
        // The lambdas can capture only effectively final locals, so a one-element array holds the
        // "urlm" of a type "4" upload for the final request. It is created per call, so separate
        // calls never share it.
        final String[] headportUrl = new String[1];
        return Observable.from(photoModelList)
                .flatMap(photoModel -> {
                    // Photos with no file path, or whose file no longer exists, pass through
                    // untouched and keep whatever net path they already had. Every other photo is
                    // uploaded and its returned "url" stored as its net path.
                    String filePath = photoModel.getFilePath();
                    if (TextDrawableUtils.isEmpty(filePath)) {
                        return Observable.just(photoModel);
                    }

                    if (!FileUtils.isFileExists(filePath)) {
                        return Observable.just(photoModel);
                    }

                    return IxberoApplication.getApiService()
                            .uploadLandlordImage(ImagePartFactory.createImageBody(filePath), photoModel.getType())
                            .map(s -> {
                                String url = JSON.parseObject(s, JSONObject.class).getString("url");
                                if (photoModel.getType().equals("4")) {
                                    headportUrl[0] = JSON.parseObject(s, JSONObject.class).getString("urlm");
                                }
                                photoModel.setNetPath(url);
                                return photoModel;
                            });


                })
                .toList()
                .flatMap(list -> {
                    // `toList` waits for every upload, and any failed upload errors the chain
                    // before `uploadTenementImage` runs. Each photo's key maps to its net path,
                    // since flatMap may finish uploads in any order. "headport" is added only when
                    // a type "4" upload returned a urlm.
                    JSONObject paramJson = new JSONObject();
                    paramJson.put("tenementId", zkId);
                    for (PhotoModel p : list) {
                        paramJson.put(p.getKey(), p.getNetPath());
                    }
                    if (!TextUtils.isEmpty(headportUrl[0])) {
                        paramJson.put("headport", headportUrl[0]);
                    }

                    return IxberoApplication.getApiService()
                            .uploadTenementImage(paramJson);
                });
    }

    /**
     * 上传住客信息
     */
    public Observable<String> uploadZkPhotos(ZkModel model) {
        // There are three fixed slots. `photo` is uploaded as type "1". `photo2` is type "4" when
        // no headport exists yet, otherwise "2". `headport` is type "3". Only a type "4" upload
        // fills `headportUrl`.
        PhotoModel photoModel = new PhotoModel(model.getPhoto(), "1");
        PhotoModel photoModel2 = new PhotoModel(model.getPhoto2(), TextUtils.isEmpty(model.getHeadport()) ? "4" : "2");
        PhotoModel photoModel3 = new PhotoModel(model.getHeadport(), "3");
        final String[] headportUrl = new String[1];
        return Observable.just(photoModel, photoModel2, photoModel3)
                .flatMap(pModel -> {
                    // Each slot becomes one string. A missing path gives "". An http URL has the
                    // picture root removed, so one built by `getZkInfo` goes back to its relative
                    // form. A local path whose file is gone is kept as-is. Otherwise the upload's
                    // "url" is used.
                    String filePath = pModel.getFilePath();
                    if (TextDrawableUtils.isEmpty(filePath)) {
                        return Observable.just("");
                    }
                    if (filePath.startsWith("http")) {
                        return Observable.just(filePath.replace(IxberoApplication.getPictureRoot(), ""));
                    } else if (!FileUtils.isFileExists(filePath)) {
                        return Observable.just(filePath);
                    }

                    return IxberoApplication.getApiService()
                            .uploadLandlordImage(ImagePartFactory.createImageBody(filePath), pModel.getType())
                            .map(s -> {
                                if (pModel.getType().equals("4")) {
                                    headportUrl[0] = JSON.parseObject(s, JSONObject.class).getString("urlm");
                                }
                                return JSON.parseObject(s, JSONObject.class).getString("url");
                            });

                })
                .toList()
                .flatMap(list -> {
                    // The collected strings are read back by position into photo, photo2 and
                    // headport. An empty headport slot falls back to the urlm captured from the
                    // type "4" upload, and the updated model is then posted with `addTenement`.
                    model.setPhoto(list.get(0));
                    model.setPhoto2(list.get(1));
                    String headport = list.get(2);
                    model.setHeadport(TextDrawableUtils.isEmpty(headport) ? headportUrl[0] : headport);
                    return IxberoApplication.getApiService().addTenement(model);

                });

    }

    /**
     * 房间全部退租
     */
    public Observable<String> deleteAllTenements(String houseId) {
        JSONObject paramJson = new JSONObject();
        // Only the house id is sent; the server decides which tenements are removed.
        paramJson.put("houseId", houseId);
        return IxberoApplication.getApiService().deleteAllTenements(paramJson);

    }

    /**
     * 获取住客列表
     */
    public Observable<List<ZkModel>> getZkListByHouse(String houseId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("houseId", houseId);
        // Uses the list endpoint that leaves out the household leader. An empty body gives an
        // empty list, as in `getZkList`.
        return IxberoApplication.getApiService().fetchTenementListExceptLeader(paramJson)
                .map(new Func1<String, List<ZkModel>>() {
                    @Override
                    public List<ZkModel> call(String result) {
                        if (TextDrawableUtils.isEmpty(result)) {
                            return new ArrayList<>();

                        }
                        return JSON.parseArray(result, ZkModel.class);
                    }
                });
    }

    /**
     * 退租
     */
    public Observable<String> deleteTenement(String tenementId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("tenementId", tenementId);
        return IxberoApplication.getApiService().deleteTenement(paramJson);
    }

    /**
     * 设置户主
     */
    public Observable<String> setTenementLeader(String tenementId, String leaderId) {
        // Posts both ids through the service's `deleteTenementLeader` call.
        JSONObject paramJson = new JSONObject();
        paramJson.put("tenementId", tenementId);
        paramJson.put("leaderId", leaderId);
        return IxberoApplication.getApiService().deleteTenementLeader(paramJson);

    }

    /**
     * 获取访客历史
     */
    public Observable<List<FkhistoryModle>> getFkHistory(int page, int size) {
        return IxberoApplication.getApiService().fetchGuestRecordsByUser(page, size)
                .map(new Func1<JSONObject, List<FkhistoryModle>>() {
                    @Override
                    public List<FkhistoryModle> call(JSONObject s) {
                        // Only the page's "content" array is parsed into records; the other paging
                        // fields of the response are dropped.
                        return JSON.parseArray(s.getString("content"), FkhistoryModle.class);

                    }
                });

    }

    /**
     * 解绑住户的登录手机
     */
    public Observable<Boolean> removeBindSn(String tenementId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("tenementId", tenementId);
        return IxberoApplication.getApiService().removeBindSn(paramJson)
                .map(new Func1<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject jsonObject) {
                        // Emits the response's "success" flag as the result of the unbind.
                        return jsonObject.getBoolean("success");
                    }
                });


    }

    /**
     * 绑定房屋与住客
     */
    public Observable<String> bindHouseTenement(String houseId, String tenementId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("houseId", houseId);
        paramJson.put("tenementId", tenementId);
        return IxberoApplication.getApiService().updateTenementHouse(paramJson);
    }

    /**
     * 绑定门禁卡号
     */
    public Observable<String> bindCard(ZkModel model) {
        // The id is read when `bindCard` is called, not when the observable is subscribed.
        String id = model.getId();
        return Observable.just(model.getMcardno())
                .filter(new Func1<String, Boolean>() {

                    @Override
                    public Boolean call(String mcardno) {
                        // An empty card number is filtered out. The observable then completes
                        // without emitting and no bind request is sent, so subscribers see only
                        // onCompleted.
                        return !TextDrawableUtils.isEmpty(mcardno);
                    }

                })
                .flatMap(new Func1<String, Observable<String>>() {

                    @Override
                    public Observable<String> call(String mcardno) {
                        JSONObject object = new JSONObject();
                        object.put("tenementid", id);
                        object.put("cardno", mcardno);
                        return IxberoApplication.getApiService().bindCard(object);
                    }

                });

    }


}
