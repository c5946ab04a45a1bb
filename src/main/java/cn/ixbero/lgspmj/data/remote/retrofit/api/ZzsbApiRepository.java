/*
 * Serves the self-application screens: paging applicants, choosing a location level by level, and
 * submitting an applicant with photos. `getSelectHouses` picks one of four private queries by
 * type, then marks as selected every returned item whose id appears in a comma-separated list.
 * `submitZk` resolves up to four photo slots to server paths, uploading local files where needed,
 * and writes the results back into the model. It then calls the add or update endpoint for a
 * landlord or a member and emits the response's "isFirst" value. Only `submitZk` carries state, a
 * per-call one-slot array for the "urlm" of a type "4" upload.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.PhotoModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.PageModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.SelectHourseModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.WgbBuilding;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.ZzsbModel;
import cn.ixbero.lgspmj.util.ImagePartFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.util.TextDrawableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZzsbApiRepository {

    /**
     * 获取流入人员分页
     */
    public Observable<List<ZzsbModel>> getZzsbPage(String mobile, int page, int size) {
        // Returns just the page content; totals and other paging metadata are discarded.
        return IxberoApplication.getApiService().searchSelfApplyPage(mobile, page, size)
                .map(new Func1<PageModel<ZzsbModel>, List<ZzsbModel>>() {


                    @Override
                    public List<ZzsbModel> call(PageModel<ZzsbModel> pageModel) {
                        return pageModel.getContent();
                    }
                });

    }

    /**
     * 根据id获取住客信息
     */
    public Observable<ZkModel> getZkDetailById(String id) {
        return IxberoApplication.getApiService().searchSelfApplyDetail(id);
    }

    /**
     * @param type 【0:根据小区查住户，1：根据地址类型查房屋，2：根据楼栋查房屋，3：查询全部房屋】   ，
     */
    public Observable<List<SelectHourseModel>> getSelectHouses(int type, String parentId, String keyword, String unitId, String selectIds, int page, int size) {

        // Any type other than 0, 1 or 2 falls through to the street list, which ignores page
        // and size. For type 2 the unitId is passed in the keyword position.
        Observable<List<SelectHourseModel>> query = null;
        if (type == 0) {
            //0:根据小区查住户
            query = queryEstates(parentId, keyword, page, size);
        } else if (1 == type) {
            // 1：根据地址类型查房屋
            query = queryBuildings(parentId, keyword, page, size);
        } else if (2 == type) {
            // 2：根据楼栋查房屋
            query = queryHouses(parentId, unitId, page, size);
        } else {
            //3：查询全部街道
            query = queryStreets();
        }
        // Splits the comma-separated ids, so "a,b" becomes ["a","b"]. A null or empty string
        // leaves the list empty and nothing gets marked. The fixed-size list from `Arrays.asList`
        // is only read.
        List<String> selectIdList = new ArrayList<>();
        if (!StringUtils.isEmpty(selectIds)) {
            selectIdList = Arrays.asList(selectIds.split(","));
        }

        // The anonymous `Func1` can capture only effectively final locals, so the reassigned list
        // is copied once.
        List<String> finalSelectIdList = selectIdList;
        return query.map(new Func1<List<SelectHourseModel>, List<SelectHourseModel>>() {
            @Override
            public List<SelectHourseModel> call(List<SelectHourseModel> selectHourseModels) {
                return markSelectedHouses(selectHourseModels, type, finalSelectIdList);
            }

        });

    }

    /**
     * 获取网格楼栋
     */
    public Observable<List<WgbBuilding>> getWgbBuildings(String cardNo) {
        return IxberoApplication.getApiService().fetchWgbHouseList(cardNo);
    }

    /**
     * 提交
     */
    public Observable<String> submitZk(ZkModel model) {
        // There are four slots, read back by position later. `photo` is type "1". `photo2` is type
        // "4" when no headport exists, otherwise "2". `headport` is type "3". `photo3` is type
        // "2".
        PhotoModel photoModel = new PhotoModel(model.getPhoto(), "1");
        PhotoModel photoModel2 = new PhotoModel(model.getPhoto2(), TextUtils.isEmpty(model.getHeadport()) ? "4" : "2");
        PhotoModel photoModel3 = new PhotoModel(model.getHeadport(), "3");
        PhotoModel photoModel4 = new PhotoModel(model.getPhoto3(), "2");
        final String[] headportUrl = new String[1];
        return Observable.just(photoModel, photoModel2, photoModel3, photoModel4)
                .flatMap(new Func1<PhotoModel, Observable<String>>() {

                    @Override
                    public Observable<String> call(PhotoModel photo) {

                        // Each slot becomes one string. A missing path gives "". An http URL has
                        // the picture root removed. A local path whose file is gone is kept as-is.
                        // Otherwise the file is uploaded and its "url" used, with "urlm" also
                        // saved for a type "4" upload.
                        String filePath = photo.getFilePath();
                        if (TextDrawableUtils.isEmpty(filePath)) {
                            return Observable.just("");
                        }
                        if (filePath.startsWith("http")) {
                            return Observable.just(filePath.replace(IxberoApplication.getPictureRoot(), ""));
                        } else if (!FileUtils.isFileExists(filePath)) {
                            return Observable.just(filePath);
                        }

                        return IxberoApplication.getApiService()
                                .uploadLandlordImage(ImagePartFactory.createImageBody(filePath), photo.getType())
                                .map(new Func1<String, String>() {
                                    @Override
                                    public String call(String s) {
                                        if (photo.getType().equals("4")) {
                                            headportUrl[0] = JSON.parseObject(s, JSONObject.class).getString("urlm");
                                        }
                                        return JSON.parseObject(s, JSONObject.class).getString("url");
                                    }
                                });

                    }

                })
                .toList()
                .flatMap(new Func1<List<String>, Observable<String>>() {

                    @Override
                    public Observable<String> call(List<String> list) {
                        // Results are written back by position. An empty headport slot falls back
                        // to the urlm captured from the type "4" upload.
                        model.setPhoto(list.get(0));
                        model.setPhoto2(list.get(1));
                        //裁剪过的头像
                        String headport = list.get(2);
                        model.setHeadport(TextDrawableUtils.isEmpty(headport) ? headportUrl[0] : headport);
                        model.setPhoto3(list.get(3));
                        String usertype = model.getUsertype();
                        // A model without an id is added; one with an id is updated. Usertype "0"
                        // goes to the landlord endpoints and any other value, including null, to
                        // the member endpoints. All four branches emit the response's "isFirst"
                        // string.
                        boolean isAdd = StringUtils.isEmpty(model.getId());
                        if ("0".equals(usertype)) {
                            //户主
                            if (isAdd) {
                                return IxberoApplication.getApiService().addSelfApplyLandlord(model)
                                        .map(new Func1<JSONObject, String>() {

                                            @Override
                                            public String call(JSONObject jsonObject) {
                                                return jsonObject.getString("isFirst");
                                            }

                                        });
                            }
                            return IxberoApplication.getApiService().updateSelfApplyLandlord(model)
                                    .map(new Func1<JSONObject, String>() {

                                        @Override
                                        public String call(JSONObject jsonObject) {
                                            return jsonObject.getString("isFirst");
                                        }

                                    });
                        } else {
                            //成员
                            if (isAdd) {
                                return IxberoApplication.getApiService().addSelfApplyTenement(model)
                                        .map(new Func1<JSONObject, String>() {

                                            @Override
                                            public String call(JSONObject jsonObject) {
                                                return jsonObject.getString("isFirst");
                                            }

                                        });
                            }
                            return IxberoApplication.getApiService().updateSelfApplyTenement(model)
                                    .map(new Func1<JSONObject, String>() {

                                        @Override
                                        public String call(JSONObject jsonObject) {
                                            return jsonObject.getString("isFirst");
                                        }

                                    });
                        }

                    }

                });
    }

    /**
     * 获取所有街道
     */
    private Observable<List<SelectHourseModel>> queryStreets() {
        return IxberoApplication.getApiService().fetchSelfApplyStreets();
    }

    private Observable<List<SelectHourseModel>> queryEstates(String streetId, String estateName, int page, int size) {
        // `parentId` acts as the street id and the keyword as the estate-name filter; only the
        // page content is emitted.
        return IxberoApplication.getApiService().fetchSelfApplyEstatePage(streetId, estateName, page, size)
                .map(new Func1<PageModel<SelectHourseModel>, List<SelectHourseModel>>() {

                    @Override
                    public List<SelectHourseModel> call(PageModel<SelectHourseModel> hourseModelPageModel) {
                        return hourseModelPageModel.getContent();
                    }

                });
    }

    private Observable<List<SelectHourseModel>> queryBuildings(String estateId, String buildingName, int page, int size) {
        // `parentId` acts as the estate id and the keyword as the building-name filter.
        return IxberoApplication.getApiService().fetchSelfApplyBuildPage(estateId, buildingName, page, size)
                .map(new Func1<PageModel<SelectHourseModel>, List<SelectHourseModel>>() {

                    @Override
                    public List<SelectHourseModel> call(PageModel<SelectHourseModel> hourseModelPageModel) {
                        return hourseModelPageModel.getContent();
                    }

                });
    }


    private Observable<List<SelectHourseModel>> queryHouses(String buildingInfoId, String unitId, int page, int size) {
        // Called with `parentId` as the building id and `unitId` narrowing the houses to one unit.
        return IxberoApplication.getApiService().fetchSelfApplyHousePage(buildingInfoId, unitId, page, size)
                .map(new Func1<PageModel<SelectHourseModel>, List<SelectHourseModel>>() {

                    @Override
                    public List<SelectHourseModel> call(PageModel<SelectHourseModel> hourseModelPageModel) {
                        return hourseModelPageModel.getContent();
                    }

                });
    }


    /**
     * Mutates and returns the same list. Every item is tagged with the query type. Selection is
     * only ever set to true, never cleared, so an item already selected stays selected even when
     * its `queryId` is not listed.
     */
    private List<SelectHourseModel> markSelectedHouses(List<SelectHourseModel> houses, int type, List<String> selectIdList) {
        for (SelectHourseModel model : houses) {
            model.setType(type);
            if (selectIdList.contains(model.queryId())) {
                model.setSelect(true);
            }
        }
        return houses;
    }


}
