/*
 * Loads the option dictionaries that fill select fields and groups them by kind. getDictMap uses
 * fetchDict when the session user is logged in and fetchZzsbDict otherwise, then parses the JSON
 * array either one returns. Both fetchers follow the same conditional-request pattern. When a
 * cached body exists, its stored time is sent. A fresh response is cached together with the
 * device's current time. An HTTP 304 error is answered with the cached body, and every other error
 * passes through.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import retrofit2.HttpException;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.NetCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DictRepository {


    /**
     * Picks the source from the session user, then maps the raw JSON into a kind-to-options map.
     * For example, [{code:"1",description:"A",kind:"k"},{code:"2",description:"B",kind:"k"}]
     * becomes {k: [("请选择",""), ("A","1"), ("B","2")]}.
     */
    public Observable<HashMap<String, List<SelectOption>>> getDictMap() {

        UserModel userModel = UserSession.getUser();

        Observable<String> dictJson;


        // A null user and a user who is not logged in both fall through to the Zzsb dictionary. As
        // a result, fetchDict only runs with a non-null user.
        if (userModel != null && userModel.isLogin()) {
            dictJson = fetchDict();
        } else {
            dictJson = fetchZzsbDict();
        }

        return dictJson
                .map(new Func1<String, HashMap<String, List<SelectOption>>>() {

                    @Override
                    public HashMap<String, List<SelectOption>> call(String response) {
                        return parseDictMap(response);
                    }

                    public HashMap<String, List<SelectOption>> parseDictMap(String response) {

                        List<JSONObject> list = JSON.parseArray(response, JSONObject.class);
                        HashMap<String, List<SelectOption>> map = new HashMap<>();
                        for (JSONObject item : list) {

                            String code = item.getString("code");
                            String desc = item.getString("description");
                            String kind = item.getString("kind");

                            List<SelectOption> options = map.get(kind);
                            // The first time a kind appears, its list is created with the
                            // placeholder option and an empty code as its first entry. Later items
                            // are appended in response order, so each list starts with exactly one
                            // placeholder.
                            if (options == null) {
                                options = new ArrayList<>();
                                options.add(new SelectOption("请选择", ""));
                                map.put(kind, options);
                            }
                            options.add(new SelectOption(desc, code));
                        }
                        return map;
                    }
                });

    }


    /**
     * Relies on getDictMap having checked that the user is non-null and logged in, because the
     * user is dereferenced here without a check.
     */
    private Observable<String> fetchDict() {

        UserModel userModel = UserSession.getUser();

        // Identity and username are part of the cache tag and of its time key, so after a user
        // switch that user's own cache entry and time are read.
        final String tag = EncodeUtils.urlDecode("dict" + userModel.getIdentity() +
                userModel.getUsername());
        //检测本地是否有缓存
        final String cached = NetCache.load(tag);
        String lastUpdated;
        // The stored time is sent only when a cached body exists. This means the server is never
        // invited to answer 304 for a request that has no local body to fall back on.
        if (cached != null) {
            //如果有取得上次更新时间
            lastUpdated = SPUtils.getInstance().getString("dict_time" + tag);
        } else {
            lastUpdated = null;
        }

        return IxberoApplication.getApiService().fetchDictionary(lastUpdated)//从服务器尝试取字典
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        saveDict(value);
                    }

                    // Each successful response overwrites both the cached body and the stored time
                    // with the device's current time.
                    public void saveDict(String value) {
                        //保存本次取得的字典
                        SPUtils.getInstance().put("dict_time" + tag, TimeUtils.getNowString());
                        NetCache.save(tag, value);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {

                        // Retrofit's Rx adapter reports non-2xx responses such as 304 as
                        // HttpException, so a 304 "not modified" reply reaches this handler rather
                        // than doNext.
                        boolean hitCache = throwable instanceof HttpException
                                && ((HttpException) throwable).response().code() == 304;

                        // When a 304 arrives with no cached body, the error is still propagated.
                        // Any network or other HTTP error is also propagated, even if a cache
                        // exists.
                        if (cached != null && hitCache) {
                            //304 表示服务器无更新，使用本地缓存
                            return Observable.just(cached);
                        } else {
                            //无可用缓存，继续传递错误
                            return Observable.error(throwable);
                        }
                    }
                });

    }


    /**
     * Follows the same flow as fetchDict, but uses a fixed cache tag and a fixed time key. Every
     * user who is not logged in therefore shares one cached dictionary.
     */
    private Observable<String> fetchZzsbDict() {

        final String tag = EncodeUtils.urlDecode("dict_zzsb");
        //检测本地是否有缓存
        final String cached = NetCache.load(tag);
        String lastUpdated;
        if (cached != null) {
            //如果有取得上次更新时间
            lastUpdated = SPUtils.getInstance().getString("dict_time_zzsb");
        } else {
            lastUpdated = null;
        }

        return IxberoApplication.getApiService().fetchSelfApplyDictionary(lastUpdated)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        saveZzsbDict(value);
                    }

                    public void saveZzsbDict(String value) {
                        //保存本次取得的字典
                        SPUtils.getInstance().put("dict_time_zzsb", TimeUtils.getNowString());
                        NetCache.save(tag, value);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {

                        boolean hitCache = throwable instanceof HttpException
                                && ((HttpException) throwable).response().code() == 304;

                        if (cached != null && hitCache) {
                            //304 表示服务器无更新，使用本地缓存
                            return Observable.just(cached);
                        } else {
                            //无可用缓存，继续传递错误
                            return Observable.error(throwable);
                        }
                    }
                });

    }


}
