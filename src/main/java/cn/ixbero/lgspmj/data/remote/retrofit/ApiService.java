/*
 * Declares the backend endpoints the app calls through Retrofit. Each returns an RxJava 1
 * Observable that runs its HTTP request when subscribed. Every path begins with "/", so Retrofit
 * resolves it against the host root of the base URL and drops any path in that base. Data goes out
 * as typed models, fastjson JSONObject, or Map bodies; as query parameters, often a page and size
 * pair for paging; or as multipart file parts. Replies come back as typed models, as JSONObject or
 * lists of them, or as a raw String.
 */
package cn.ixbero.lgspmj.data.remote.retrofit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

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

import okhttp3.RequestBody;

public interface ApiService {
    /**
     * Replies arrive as a raw String, so the subscriber must parse the payload and detect errors
     * itself. The same holds for every Observable<String> method here.
     */
    @POST("/spmjversion/spmj/landlord/add-tenement")
    Observable<String> addTenement(@Body ZkModel body);

    @POST("/spmjversion/spmj/landlord/confirm-declare")
    Observable<String> confirmDeclare(@Body JSONObject body);

    @POST("/spmjversion/spmj/tenement/complete-info")
    Observable<String> completeTenementInfo(@Body ZkDetailModel body);

    @POST("/spmjversion/spmj/landlord/upd-tenement-house")
    Observable<String> updateTenementHouse(@Body JSONObject body);

    /**
     * Decodes to UserEntity, the same reply type as secureLogin and fetchWsxxCode.
     */
    @POST("/spmjversion/spmj/user/code")
    Observable<UserEntity> fetchUserCode(@Body JSONObject body);

    @GET("/spmjversion/spmj/dictionary")
    Observable<String> fetchDictionary(@Query("time") String time);
    //上传广告文件
    @Multipart
    @POST("/spmjversion/spmj/ad/upload-file")
    Observable<JSONObject> uploadAdFile(@Part("file") RequestBody file);

    /**
     * 广告
     */
    @POST("/spmjversion/spmj/ad/save")
    Observable<String> saveAd(@Body AdverModel body);

    @POST("/spmjversion/spmj/ad/wgy-mgr/estate")
    Observable<List<EstateModel>> fetchWgyEstates();

    /**
     * page and size travel in the URL query, not in the body, even on this POST.
     * fetchApplyCardRecord, fetchGuestRecordsByUser, fetchFaultApplyRecord and fetchMessageRecord
     * follow the same pattern.
     */
    @POST("/spmjversion/spmj/ad/wgy-adtitle/page")
    Observable<JSONObject> fetchWgyAdTitlePage(@Query("page") int page, @Query("size") int size);

    @POST("/spmjversion/spmj/landlord/apply-card")
    Observable<JSONObject> applyCard(@Body MjkModel body);

    /**
     * Takes the same page and size pair as the POST variants, but sends it with GET.
     */
    @GET("/spmjversion/spmj/tenement/card-record")
    Observable<JSONObject> fetchCardRecord(@Query("page") int page, @Query("size") int size);

    @POST("/spmjversion/spmj/landlord/apply-card-record")
    Observable<JSONObject> fetchApplyCardRecord(@Query("page") int page, @Query("size") int size);

    /**
     * The request is a free-form JSONObject, so its keys are fixed only by the caller and the
     * server contract. The reply decodes into a typed MjkModel.
     */
    @POST("/spmjversion/spmj/landlord/apply-card-detail")
    Observable<MjkModel> fetchApplyCardDetail(@Body JSONObject body);

    //游客模块=====================================================================================
    @POST("/spmjversion/spmj/tenement/add-guest-new")
    Observable<JSONObject> addGuest(@Body JSONObject body);

    /**
     * Takes a free-form body and returns a typed ZkDetailModel, the same type completeTenementInfo
     * sends as its body.
     */
    @POST("/spmjversion/spmj/tenement/detail")
    Observable<ZkDetailModel> fetchTenementDetail(@Body JSONObject body);

    @POST("/spmjversion/spmj/tenement/guestRecords-list-by-user")
    Observable<JSONObject> fetchGuestRecordsByUser(@Query("page") int page, @Query("size") int size);

    /**
     * The JSON array reply decodes as a list of JSONObject, each keeping its raw keys.
     */
    @POST("/spmjversion/spmj/user/guest-mobile-record")
    Observable<List<JSONObject>> fetchGuestMobileRecords();
    //web缓存=====================================================================================

    @Headers("Cache-Support:true")
    @GET("/spmjversion/spmj/buildings-doorDevice/page")
    Observable<BuildPagerEntity> fetchBuildingsDoorDevicePage(
            @Query("buildingName") String buildingName,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * The timeout header, like the Cache-Support header on fetchBuildingsDoorDevicePage, is
     * attached to this one request only. Retrofit sends it as a plain header and does not act on
     * it. width and height are ints, so they are always present in the query.
     */
    @GET("/spmjversion/spmj/preload-images")
    @Headers("timeout:3000")
    Observable<String> preloadImages(
            @Query("time") String time,
            @Query("width") int width,
            @Query("height") int height,
            @Query("clientType") String client);

    /**
     * Map entries become extra query parameters beside page and size. Retrofit rejects a null key
     * or value with IllegalArgumentException, and a map key named page or size adds a second
     * parameter of that name.
     */
    @GET("/spmjversion/spmj/buildings/page/by-estateId")
    Observable<BuildPagerEntity> fetchBuildingsByEstate(@QueryMap Map<String, Object> query,
                                                 @Query("page") int page,
                                                 @Query("size") int size
    );

    /**
     * The part is named "file", but a bare RequestBody carries no filename in its
     * Content-Disposition. type goes in the URL query, not as a part.
     */
    @Multipart
    @POST("/spmjversion/spmj/landlord/upload-image")
    Observable<String> uploadLandlordImage(
            @Part("file") RequestBody file,
            @Query("type") String type
    );
    /**
     * The map's entries are serialized into one JSON object as the body, and the reply comes back
     * as a JSONObject.
     */
    @POST("/spmjversion/spmj/user/fault-apply")
    Observable<JSONObject> fetchFaultApply(
            @Body Map<String,Object> dataMap
    );

    @GET("/spmjversion/spmj/user/message-show-index")
    Observable<List<JSONObject>> fetchMessageShowIndex();

    @GET("/spmjversion/spmj/download-url")
    Observable<JSONObject> fetchDownloadUrl();

    /**
     * Filters by streetId and estateName. The build and house queries below narrow by estateId,
     * then by buildingInfoId and unitId, and all return the same PageModel<SelectHourseModel>
     * shape.
     */
    @GET("/spmjversion/spmj/selfApply/estate/page")
    Observable<PageModel<SelectHourseModel>> fetchSelfApplyEstatePage(@Query("streetId") String streetId,
                                                             @Query("estateName") String estateName,
                                                             @Query("page") int page,
                                                             @Query("size") int size);

    /**
     * 自主申报 --start
     */
    @GET("/spmjversion/spmj/selfApply/build/page")
    Observable<PageModel<SelectHourseModel>> fetchSelfApplyBuildPage(@Query("estateId") String estateId,
                                                            @Query("buildingName") String buildingName,
                                                            @Query("page") int page,
                                                            @Query("size") int size);

    /**
     * Takes both buildingInfoId and unitId. Either one left null is dropped from the query rather
     * than sent empty.
     */
    @GET("/spmjversion/spmj/selfApply/house/page")
    Observable<PageModel<SelectHourseModel>> fetchSelfApplyHousePage(@Query("buildingInfoId") String buildingInfoId,
                                                            @Query("unitId") String unitId,
                                                            @Query("page") int page,
                                                            @Query("size") int size);

    /**
     * Decodes the reply straight into a UserModel, unlike secureLogin, which yields a UserEntity.
     */
    @POST("/spmjversion/spmj/selfApply/validCode")
    Observable<UserModel> validateSelfApplyUser(@Body JSONObject jsonObject);

    @POST("/spmjversion/spmj/selfApply/code")
    Observable<JSONObject> fetchSelfApplyCode(@Body JSONObject jsonObject);

    @POST("/spmjversion/spmj/selfApply/validSqCode")
    Observable<JSONObject> validateSelfApplyCode(@Body JSONObject jsonObject);

    @GET("/spmjversion/spmj/selfApply/dictionary")
    Observable<String> fetchSelfApplyDictionary(@Query("time") String time);

    @GET("/spmjversion/spmj/selfApply/street/list")
    Observable<List<SelectHourseModel>> fetchSelfApplyStreets();

    /**
     * Sends the same ZkModel type as addTenement and updateSelfApplyLandlord, but replies with a
     * JSONObject instead of a String.
     */
    @POST("/spmjversion/spmj/selfApply/landlord/add")
    Observable<JSONObject> addSelfApplyLandlord(@Body ZkModel body);

    @GET("/spmjversion/spmj/selfApply/search/page")
    Observable<PageModel<ZzsbModel>> searchSelfApplyPage(@Query("mobile") String mobile,
                                                  @Query("page") int page,
                                                  @Query("size") int size);

    @GET("/spmjversion/spmj/selfApply/search/detail")
    Observable<ZkModel> searchSelfApplyDetail(@Query("id") String id);

    /**
     * A multipart upload whose reply decodes into ZjsbEntity2. typeid travels as a query
     * parameter, not as a part.
     */
    @Multipart
    @POST("/spmjversion/spmj/landlord/ocr-image-new")
    Observable<ZjsbEntity2> recognizeOcrImage(
            @Part("file") RequestBody file,
            @Query("typeid") String typeId
    );

    @POST("/spmjversion/spmj/selfApply/forgetCode")
    Observable<JSONObject> forgetSelfApplyCode(@Body JSONObject jsonObject);

    @POST("/spmjversion/spmj/selfApply/landlord/update")
    Observable<JSONObject> updateSelfApplyLandlord(@Body ZkModel body);

    /**
     *  自主申报 --end
     */

    @POST("/spmjversion/spmj/login/randomImage/{random}")
    Observable<BaseCodeModel> fetchRandomImage(@Path("random") String random);

    @POST("/spmjversion/spmj/user/bluetooth")
    Observable<JSONObject> bindBluetooth(@Body JSONObject body);

    /**
     * The whole UserModel is serialized as the login body, so the caller decides which fields are
     * filled before calling.
     */
    @POST("/spmjversion/spmj/secure-login")
    Observable<UserEntity> secureLogin(@Body UserModel user);

    @POST("/spmjversion/spmj/user/wsxx-code")
    Observable<UserEntity> fetchWsxxCode(@Body JSONObject body);

    /**
     * 门禁
     */
    @POST("/spmjversion/spmj/door/open-door")
    Observable<JSONObject> openDoor(@Body JSONObject body);

    /**
     * Exchanges free-form JSONObjects in both directions, like openDoor.
     */
    @POST("/spmjversion/spmj/door/open-door-result")
    Observable<JSONObject> fetchOpenDoorResult(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/delete-all-tenement")
    Observable<String> deleteAllTenements(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/tenement-list-except-leader")
    Observable<String> fetchTenementListExceptLeader(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/remove-bind-sn")
    Observable<JSONObject> removeBindSn(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/delete-tenement")
    Observable<String> deleteTenement(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/delete-tenement-leader")
    Observable<String> deleteTenementLeader(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/tenement-image")
    Observable<String> uploadTenementImage(@Body JSONObject body);

    @GET("/spmjversion/spmj/door/cardInfo-list")
    Observable<String> fetchCardInfoList(@Query("cardNo") String cardNo);

    /**
     * Bluetooth results are posted as a typed OpenDoorBlueToothResultModel rather than a
     * JSONObject.
     */
    @POST("/spmjversion/spmj/door/bluetooth/open-door-record")
    Observable<JSONObject> saveOpenDoorRecord(@Body OpenDoorBlueToothResultModel body);

    @GET("/spmjversion/spmj/landlord/wg/tenement-list-by-houseid")
    Observable<String> fetchTenementListByHouse(
            @Query("houseId") String houseId);

    //mjk
    @POST("/spmjversion/spmj/tenement/reportloss-card")
    Observable<String> reportLossCard(@Body JSONObject body);

    @POST("/spmjversion/spmj/landlord/bind-card")
    Observable<String> bindCard(@Body JSONObject body);

    @POST("/spmjversion/spmj/selfApply/tenement/add")
    Observable<JSONObject> addSelfApplyTenement(@Body ZkModel body);

    @POST("/spmjversion/spmj/selfApply/tenement/update")
    Observable<JSONObject> updateSelfApplyTenement(@Body ZkModel body);

    /**
     * The query key is lowercase cardno. The reply decodes into a list of WgbBuilding.
     */
    @GET("/spmjversion/spmj/selfApply/wgb/houseList")
    Observable<List<WgbBuilding>> fetchWgbHouseList(@Query("cardno") String cardNo);

    /**
     * 网格员申报
     */
    @POST("/spmjversion/spmj/landlord/wg-confirm")
    Observable<String> confirmWgb(@Body JSONObject body);

    /**
     * A GET by tenementId that decodes into the same ZkModel used as the body of the add and
     * update calls.
     */
    @GET("/spmjversion/spmj/landlord/wg/tenement-detail-by-id")
    Observable<ZkModel> fetchTenementDetailById(@Query("tenementId") String tenementId);

    @POST("/spmjversion/spmj/user/fault-apply-record")
    Observable<JSONObject> fetchFaultApplyRecord(@Query("page") int page, @Query("size") int size);

    @GET("/spmjversion/spmj/landlord/wg-unconfirm/count")
    Observable<JSONObject> fetchWgUnconfirmCount();

    @POST("/spmjversion/spmj/user/message-record")
    Observable<JSONObject> fetchMessageRecord(@Query("page") int page, @Query("size") int size);

    @POST("/spmjversion/spmj/buildings/house-list-by-build")
    Observable<String> fetchHouseListByBuild(@Body JSONObject body);

    /**
     * Takes a JSONObject body and decodes the reply into a list of HouseDoorEntity.
     */
    @POST("/spmjversion/spmj/door/doorDevice-list-by-house")
    Observable<List<HouseDoorEntity>> fetchDoorDevicesByHouse(@Body JSONObject body);

    @POST("/spmjversion/spmj/app-log-report")
    Observable<JSONObject> reportAppLog(@Body JSONObject body);

    @POST("/spmjversion/spmj/user/update-password")
    Observable<JSONObject> updatePassword(@Body JSONObject body);

    @POST("/spmjversion/spmj/user/update-password-by-code")
    Observable<String> updatePasswordByCode(@Body JSONObject body);

    /**
     * A null buildingName is omitted from the query. page and size are always sent.
     */
    @GET("/spmjversion/spmj/landlord/wg-unconfirm/page")
    Observable<PageWgbModel> fetchWgPage(@Query("buildingName") String buildingName,
                                  @Query("page") int page,
                                  @Query("size") int size);

    /**
     * type is a primitive int, so it is always sent and cannot be omitted.
     */
    @GET("/spmjversion/spmj/door/tenement-card-list")
    Observable<String> fetchTenementCardList(@Query("type") int type);


    /**
     * Combines a JSON body with page and size in the query string on the same POST.
     */
    @POST("/spmjversion/spmj/buildings/page")
    Observable<BuildPagerEntity> fetchBuildingPage(@Body JSONObject body, @Query("page") int page, @Query("size") int size
    );
}
