package cn.ixbero.lgspmj.data.remote.retrofit;

import b.c.a_2;
import b.c.f;
import b.c.k;
import b.c.l;
import b.c.o;
import b.c.q_2;
import b.c.s;
import b.c.t;
import b.c.u;

import c.e_2;

import cn.ixbero.lgspmj.data.remote.retrofit.entity.BuildPagerEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.HouseDoorEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.UserEntity;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.ZjsbEntity2;
import cn.ixbero.lgspmj.presentation.login.model.BaseCodeModel;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.OpenDoorBlueToothResultModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.PageWgbModel;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.model.ZkDetailModel;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;
import cn.ixbero.lgspmj.presentation.main.person.model.EstateModel;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.PageModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.SelectHourseModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.WgbBuilding;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.ZzsbModel;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.ab;

/**
 * Declares the app's server endpoints. Every path starts with /spmjversion/spmj, so a change of
 * that prefix has to be made in each entry. The page and size arguments are plain ints with no
 * range check here; callers choose the first page number and the size limits.
 */
public interface ApiService {
    @o(a = "/spmjversion/spmj/landlord/add-tenement")
    e_2<String> addTenement(@a_2 ZkModel m);

    @o(a = "/spmjversion/spmj/landlord/confirm-declare")
    e_2<String> confirmDeclare(@a_2 JSONObject m);

    @o(a = "/spmjversion/spmj/tenement/complete-info")
    e_2<String> completeTenementInfo(@a_2 ZkDetailModel m);

    @o(a = "/spmjversion/spmj/landlord/upd-tenement-house")
    e_2<String> updateTenementHouse(@a_2 JSONObject m);

    @o(a = "/spmjversion/spmj/user/code")
    e_2<UserEntity> fetchUserCode(@a_2 JSONObject m);

    @f(a = "/spmjversion/spmj/dictionary")
    e_2<String> fetchDictionary(@t(a = "time") String time);
    //上传广告文件
    @l
    @o(a = "/spmjversion/spmj/ad/upload-file")
    e_2<JSONObject> uploadAdFile(@q_2(a = "file") ab file);

    /**
     * 广告
     */
    @o(a = "/spmjversion/spmj/ad/save")
    e_2<String> saveAd(@a_2 AdverModel m);

    @o(a = "/spmjversion/spmj/ad/wgy-mgr/estate")
    e_2<List<EstateModel>> fetchWgyEstates();

    @o(a = "/spmjversion/spmj/ad/wgy-adtitle/page")
    e_2<JSONObject> fetchWgyAdTitlePage(@t(a = "page") int page, @t(a = "size") int size);

    @o(a = "/spmjversion/spmj/landlord/apply-card")
    e_2<JSONObject> applyCard(@a_2 MjkModel m);

    @f(a = "/spmjversion/spmj/tenement/card-record")
    e_2<JSONObject> fetchCardRecord(@t(a = "page") int page, @t(a = "size") int size);

    @o(a = "/spmjversion/spmj/landlord/apply-card-record")
    e_2<JSONObject> fetchApplyCardRecord(@t(a = "page") int page, @t(a = "size") int size);

    @o(a = "/spmjversion/spmj/landlord/apply-card-detail")
    e_2<MjkModel> fetchApplyCardDetail(@a_2 JSONObject d);

    //游客模块=====================================================================================
    @o(a = "/spmjversion/spmj/tenement/add-guest-new")
    e_2<JSONObject> addGuest(@a_2 JSONObject m);

    @o(a = "/spmjversion/spmj/tenement/detail")
    e_2<ZkDetailModel> fetchTenementDetail(@a_2 JSONObject m);

    @o(a = "/spmjversion/spmj/tenement/guestRecords-list-by-user")
    e_2<JSONObject> fetchGuestRecordsByUser(@t(a = "page") int page, @t(a = "size") int size);

    @o(a = "/spmjversion/spmj/user/guest-mobile-record")
    e_2<List<JSONObject>> fetchGuestMobileRecords();
    //web缓存=====================================================================================

    @k(a = "Cache-Support:true")
    @f(a = "/spmjversion/spmj/buildings-doorDevice/page")
    e_2<BuildPagerEntity> fetchBuildingsDoorDevicePage(
            @t(a = "buildingName") String buildingName,
            @t(a = "page") int page,
            @t(a = "size") int size
    );

    /**
     * time is passed as a String, as in both dictionary calls, so callers format it before the
     * call.
     */
    @f(a = "/spmjversion/spmj/preload-images")
    @k(a = "timeout:3000")
    e_2<String> preloadImages(
            @t(a = "time") String time,
            @t(a = "width") int width,
            @t(a = "height") int height,
            @t(a = "clientType") String client);

    @f(a = "/spmjversion/spmj/buildings/page/by-estateId")
    e_2<BuildPagerEntity> fetchBuildingsByEstate(@u Map<String, Object> d,
                                                 @t(a = "page") int page,
                                                 @t(a = "size") int size
    );

    /**
     * The file goes under the name "file", as in the other two upload calls; type is sent
     * separately under "type".
     */
    @l
    @o(a = "/spmjversion/spmj/landlord/upload-image")
    e_2<String> uploadLandlordImage(
            @q_2(a = "file") ab file,
            @t(a = "type") String type
    );
    @o(a = "/spmjversion/spmj/user/fault-apply")
    e_2<JSONObject> fetchFaultApply(
            @a_2 Map<String,Object> dataMap
    );

    @f(a = "/spmjversion/spmj/user/message-show-index")
    e_2<List<JSONObject>> fetchMessageShowIndex();

    @f(a = "/spmjversion/spmj/download-url")
    e_2<JSONObject> fetchDownloadUrl();

    /**
     * Each selfApply page lookup narrows by the id from the level above: streetId, then estateId,
     * then buildingInfoId together with unitId.
     */
    @f(a = "/spmjversion/spmj/selfApply/estate/page")
    e_2<PageModel<SelectHourseModel>> fetchSelfApplyEstatePage(@t(a = "streetId") String streetId,
                                                             @t(a = "estateName") String estateName,
                                                             @t(a = "page") int page,
                                                             @t(a = "size") int size);

    /**
     * 自主申报 --start
     */
    @f(a = "/spmjversion/spmj/selfApply/build/page")
    e_2<PageModel<SelectHourseModel>> fetchSelfApplyBuildPage(@t(a = "estateId") String estateId,
                                                            @t(a = "buildingName") String buildingName,
                                                            @t(a = "page") int page,
                                                            @t(a = "size") int size);

    @f(a = "/spmjversion/spmj/selfApply/house/page")
    e_2<PageModel<SelectHourseModel>> fetchSelfApplyHousePage(@t(a = "buildingInfoId") String buildingInfoId,
                                                            @t(a = "unitId") String unitId,
                                                            @t(a = "page") int page,
                                                            @t(a = "size") int size);

    @o(a = "/spmjversion/spmj/selfApply/validCode")
    e_2<UserModel> validateSelfApplyUser(@a_2 JSONObject jsonObject);

    @o(a = "/spmjversion/spmj/selfApply/code")
    e_2<JSONObject> fetchSelfApplyCode(@a_2 JSONObject jsonObject);

    @o(a = "/spmjversion/spmj/selfApply/validSqCode")
    e_2<JSONObject> validateSelfApplyCode(@a_2 JSONObject jsonObject);

    @f(a = "/spmjversion/spmj/selfApply/dictionary")
    e_2<String> fetchSelfApplyDictionary(@t(a = "time") String time);

    @f(a = "/spmjversion/spmj/selfApply/street/list")
    e_2<List<SelectHourseModel>> fetchSelfApplyStreets();

    @o(a = "/spmjversion/spmj/selfApply/landlord/add")
    e_2<JSONObject> addSelfApplyLandlord(@a_2 ZkModel d);

    @f(a = "/spmjversion/spmj/selfApply/search/page")
    e_2<PageModel<ZzsbModel>> searchSelfApplyPage(@t(a = "mobile") String mobile,
                                                  @t(a = "page") int page,
                                                  @t(a = "size") int size);

    @f(a = "/spmjversion/spmj/selfApply/search/detail")
    e_2<ZkModel> searchSelfApplyDetail(@t(a = "id") String id);

    /**
     * The name string is "typeid" in lowercase while the Java parameter is typeId; keep the string
     * as written when renaming the parameter.
     */
    @l
    @o(a = "/spmjversion/spmj/landlord/ocr-image-new")
    e_2<ZjsbEntity2> recognizeOcrImage(
            @q_2(a = "file") ab file,
            @t(a = "typeid") String typeId
    );

    @o(a = "/spmjversion/spmj/selfApply/forgetCode")
    e_2<JSONObject> forgetSelfApplyCode(@a_2 JSONObject jsonObject);

    @o(a = "/spmjversion/spmj/selfApply/landlord/update")
    e_2<JSONObject> updateSelfApplyLandlord(@a_2 ZkModel d);

    /**
     *  自主申报 --end
     */

    @o(a = "/spmjversion/spmj/login/randomImage/{random}")
    e_2<BaseCodeModel> fetchRandomImage(@s(a = "random") String random);

    @o(a = "/spmjversion/spmj/user/bluetooth")
    e_2<JSONObject> bindBluetooth(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/secure-login")
    e_2<UserEntity> secureLogin(@a_2 UserModel u);

    @o(a = "/spmjversion/spmj/user/wsxx-code")
    e_2<UserEntity> fetchWsxxCode(@a_2 JSONObject d);

    /**
     * 门禁
     */
    @o(a = "/spmjversion/spmj/door/open-door")
    e_2<JSONObject> openDoor(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/door/open-door-result")
    e_2<JSONObject> fetchOpenDoorResult(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/delete-all-tenement")
    e_2<String> deleteAllTenements(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/tenement-list-except-leader")
    e_2<String> fetchTenementListExceptLeader(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/remove-bind-sn")
    e_2<JSONObject> removeBindSn(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/delete-tenement")
    e_2<String> deleteTenement(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/delete-tenement-leader")
    e_2<String> deleteTenementLeader(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/tenement-image")
    e_2<String> uploadTenementImage(@a_2 JSONObject d);

    @f(a = "/spmjversion/spmj/door/cardInfo-list")
    e_2<String> fetchCardInfoList(@t(a = "cardNo") String cardNo);

    @o(a = "/spmjversion/spmj/door/bluetooth/open-door-record")
    e_2<JSONObject> saveOpenDoorRecord(@a_2 OpenDoorBlueToothResultModel m);

    @f(a = "/spmjversion/spmj/landlord/wg/tenement-list-by-houseid")
    e_2<String> fetchTenementListByHouse(
            @t(a = "houseId") String houseId);

    //mjk
    @o(a = "/spmjversion/spmj/tenement/reportloss-card")
    e_2<String> reportLossCard(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/landlord/bind-card")
    e_2<String> bindCard(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/selfApply/tenement/add")
    e_2<JSONObject> addSelfApplyTenement(@a_2 ZkModel m);

    @o(a = "/spmjversion/spmj/selfApply/tenement/update")
    e_2<JSONObject> updateSelfApplyTenement(@a_2 ZkModel m);

    /**
     * The key here is "cardno" in lowercase, but fetchCardInfoList uses "cardNo"; keep each one as
     * written.
     */
    @f(a = "/spmjversion/spmj/selfApply/wgb/houseList")
    e_2<List<WgbBuilding>> fetchWgbHouseList(@t(a = "cardno") String cardNo);

    /**
     * 网格员申报
     */
    @o(a = "/spmjversion/spmj/landlord/wg-confirm")
    e_2<String> confirmWgb(@a_2 JSONObject d);

    @f(a = "/spmjversion/spmj/landlord/wg/tenement-detail-by-id")
    e_2<ZkModel> fetchTenementDetailById(@t(a = "tenementId") String tenementId);

    @o(a = "/spmjversion/spmj/user/fault-apply-record")
    e_2<JSONObject> fetchFaultApplyRecord(@t(a = "page") int page, @t(a = "size") int size);

    @f(a = "/spmjversion/spmj/landlord/wg-unconfirm/count")
    e_2<JSONObject> fetchWgUnconfirmCount();

    @o(a = "/spmjversion/spmj/user/message-record")
    e_2<JSONObject> fetchMessageRecord(@t(a = "page") int page, @t(a = "size") int size);

    @o(a = "/spmjversion/spmj/buildings/house-list-by-build")
    e_2<String> fetchHouseListByBuild(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/door/doorDevice-list-by-house")
    e_2<List<HouseDoorEntity>> fetchDoorDevicesByHouse(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/app-log-report")
    e_2<JSONObject> reportAppLog(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/user/update-password")
    e_2<JSONObject> updatePassword(@a_2 JSONObject d);

    @o(a = "/spmjversion/spmj/user/update-password-by-code")
    e_2<String> updatePasswordByCode(@a_2 JSONObject d);

    @f(a = "/spmjversion/spmj/landlord/wg-unconfirm/page")
    e_2<PageWgbModel> fetchWgPage(@t(a = "buildingName") String buildingName,
                                  @t(a = "page") int page,
                                  @t(a = "size") int size);

    @f(a = "/spmjversion/spmj/door/tenement-card-list")
    e_2<String> fetchTenementCardList(@t(a = "type") int type);


    @o(a = "/spmjversion/spmj/buildings/page")
    e_2<BuildPagerEntity> fetchBuildingPage(@a_2 JSONObject d, @t(a = "page") int page, @t(a = "size") int size
    );
}
