/*
 * Wraps the personal-area endpoints: card applications, loss reports, the paged application,
 * advert and loss records, the Bluetooth setting, the download link and the estate list. Most
 * calls build a JSON body, call the shared API service and map the reply to a model, a list or a
 * single field. Advert submission is the one multi-step flow. Each local file is uploaded first
 * and its path and size are replaced by the server's reply. Only after all uploads finish are the
 * files, plus those marked for deletion, attached to the advert and saved.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;
import cn.ixbero.lgspmj.presentation.main.person.model.EstateModel;
import cn.ixbero.lgspmj.presentation.main.person.model.FileModel;
import cn.ixbero.lgspmj.presentation.main.person.model.GsModel;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;
import cn.ixbero.lgspmj.util.ImagePartFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.TextDrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人模块相关的网络请求
 */
public class PersonApi {

    /**
     * 提交申请
     */
    public Observable<String> submitApply(MjkModel entity) {
        // "12-3" gives buildid "12" and unitid "3", while "12-3-4" keeps only "12" and "3".
        String buildid = entity.getBuildid();
        String[] split = buildid.split("-");
        // The entity is changed in place. A second submit with the same entity finds buildid
        // without a dash, already split, and sends both as they are.
        if (split.length > 1) {
            entity.setBuildid(split[0]);
            entity.setUnitid(split[1]);
        }

        // Only the applyId field of the reply is passed on; a reply without it gives null.
        return IxberoApplication.getApiService().applyCard(entity)
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return parseApplyId(jsonObject);
                    }

                    public String parseApplyId(JSONObject jsonObject) {
                        return jsonObject.getString("applyId");
                    }
                });
    }

    /**
     * 门禁卡申请进度列表
     */
    public Observable<List<MjkModel>> loadMjkList(int pageNumber, int pageSize) {
        return IxberoApplication.getApiService().fetchApplyCardRecord(pageNumber, pageSize)
                .map(new Func1<JSONObject, List<MjkModel>>() {
                    @Override
                    public List<MjkModel> call(JSONObject jsonObject) {
                        return parseMjkList(jsonObject);
                    }

                    // Each page reply carries its rows as a JSON array under content, which is
                    // parsed straight into model objects; the advert and loss lists below use the
                    // same shape.
                    public List<MjkModel> parseMjkList(JSONObject jsonObject) {
                        String content = jsonObject.getString("content");
                        return JSON.parseArray(content, MjkModel.class);
                    }
                });
    }

    /**
     * 广告申请进度列表
     */
    public Observable<List<AdverModel>> loadAdverList(int pageNumber, int pageSize) {
        return IxberoApplication.getApiService().fetchWgyAdTitlePage(pageNumber, pageSize)
                .map(new Func1<JSONObject, List<AdverModel>>() {
                    @Override
                    public List<AdverModel> call(JSONObject jsonObject) {
                        return parseAdverList(jsonObject);
                    }

                    public List<AdverModel> parseAdverList(JSONObject jsonObject) {
                        String content = jsonObject.getString("content");
                        return JSON.parseArray(content, AdverModel.class);
                    }
                });
    }

    /**
     * 挂失申请进度列表
     */
    public Observable<List<GsModel>> loadGsList(int pageNumber, int pageSize) {
        return IxberoApplication.getApiService().fetchCardRecord(pageNumber, pageSize)
                .map(new Func1<JSONObject, List<GsModel>>() {
                    @Override
                    public List<GsModel> call(JSONObject jsonObject) {
                        return parseGsList(jsonObject);
                    }

                    public List<GsModel> parseGsList(JSONObject jsonObject) {
                        String content = jsonObject.getString("content");
                        return JSON.parseArray(content, GsModel.class);
                    }
                });
    }

    /**
     * 门禁卡申请下拉选择列表
     */
    public Observable<List<SelectOption>> loadCardList(int type){
        return IxberoApplication.getApiService().fetchTenementCardList(type)
                .map(new Func1<String, List<SelectOption>>() {
                    @Override
                    public List<SelectOption> call(String array) {
                        return parseCardList(array);
                    }

                    public List<SelectOption> parseCardList(String array) {
                        List<SelectOption> list = new ArrayList<>();
                        // An empty reply yields an empty list and is not parsed.
                        if(!TextDrawableUtils.isEmpty(array)){
                            List<JSONObject> objects = JSON.parseArray(array, JSONObject.class);
                            for(JSONObject object : objects){
                                // Each option takes physicsCardno as its first argument and cardno
                                // as its second, so one card object with both fields becomes one
                                // option.
                                list.add(new SelectOption(object.getString("physicsCardno"),object.getString("cardno")));
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * 挂失门禁卡
     *
     * @param cardNo 卡号
     * @param type   类型
     */
    public Observable<String> reportCardLoss(String cardNo, int type) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("cardno",cardNo);
        requestObj.put("type",type);
        // The reply is passed on unchanged; type goes into the body as a number.
        return IxberoApplication.getApiService().reportLossCard(requestObj);
    }

    /**
     * 保存蓝牙开门开关
     *
     * @param openFlag "1" 开启, "0" 关闭
     */
    public Observable<Boolean> saveBluetoothOpen(String openFlag) {
        // openFlag is sent under the key "type".
        JSONObject requestObj = new JSONObject();
        requestObj.put("type",openFlag);
        // The emitted value comes from the reply's isOpenBluetooth field, not from the flag that
        // was sent.
        return IxberoApplication.getApiService().bindBluetooth(requestObj)
                .map(new Func1<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject obj) {
                        return parseBluetoothOpen(obj);
                    }

                    public Boolean parseBluetoothOpen(JSONObject obj) {
                        // This returns true only when isOpenBluetooth is "1"; "0", any other value
                        // or a missing field give false.
                        String isOpenBluetooth = obj.getString("isOpenBluetooth");
                        return "1".equals(isOpenBluetooth);
                    }
                });
    }

    /**
     * 根据申请id查询门禁卡申请
     *
     * @param applyId 申请id
     */
    public Observable<MjkModel> loadApply(String applyId) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("applyId",applyId);
        return IxberoApplication.getApiService().fetchApplyCardDetail(requestObj);
    }

    public Observable<String> loadDownloadUrl() {
        return IxberoApplication.getApiService().fetchDownloadUrl()
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        return parseDownloadUrl(jsonObject);
                    }

                    public String parseDownloadUrl(JSONObject jsonObject) {
                        // The two fields are joined with a comma, so a url of a and an image of b
                        // give "a,b"; a missing field appears as the text null.
                        return jsonObject.getString("url") + "," + jsonObject.getString("image");
                    }
                });
    }

    /**
     * The advert is saved only after every upload in fileModels has completed; an error in any
     * upload ends the chain before saveAd is called.
     */
    public Observable<String> submitAdver(AdverModel adverModel, List<FileModel> fileModels, List<FileModel> deleteFiles) {
        //先把图片上传
        return Observable.from(fileModels)
                .flatMap(fileModel -> uploadFile(fileModel))
                .toList()//合并成一个数组
                .flatMap(uploadedFileModels -> attachFiles(deleteFiles, adverModel, uploadedFileModels));//合并附件并绑定到实体
    }

    /**
     * 1.上传文件.
     * 2.上传成功后，返回的附件地址和大小，覆盖原本的值。
     */
    private static Observable<FileModel> uploadFile(FileModel model) {
        // Models with no path, or whose file is not on disk, are passed through unchanged, so they
        // keep the path and size they already hold and are not uploaded.
        String filesPath = model.getFilesPath();
        if (TextDrawableUtils.isEmpty(filesPath)) {
            return Observable.just(model);
        }

        if (!FileUtils.isFileExists(filesPath)) {
            return Observable.just(model);
        }

        // The media body is built from the path and the model's file type.
        return IxberoApplication.getApiService()
                .uploadAdFile(ImagePartFactory.createMediaBody(filesPath, model.getFileType()))
                .map(object -> applyUploadResult(model, object));
    }

    /**
     * This changes the given model in place, so the caller's FileModel objects hold the server URL
     * and size once their upload succeeds.
     */
    private static FileModel applyUploadResult(FileModel model, JSONObject jsonObject) {
        model.setFilesPath(jsonObject.getString("url"));
        model.setFileSize(jsonObject.getInteger("fileSize"));
        return model;
    }

    private static Observable<String> attachFiles(List<FileModel> deleteFiles, AdverModel adverModel, List<FileModel> uploadedFileModels) {
        // The delete entries are appended after the uploaded ones in the list produced by toList,
        // and this combined list becomes the advert's file list.
        uploadedFileModels.addAll(deleteFiles);
        adverModel.setFileList(uploadedFileModels);

        return IxberoApplication.getApiService().saveAd(adverModel);
    }

    /**
     * 加载小区数据列表
     */
    public Observable<List<EstateModel>> loadEstateList() {
        // The list is returned as the service gives it, with no mapping.
        return IxberoApplication.getApiService().fetchWgyEstates();
    }
}
