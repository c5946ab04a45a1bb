/*
 * Fetches the splash or guide configuration using the same cache-or-304 pattern as the
 * dictionaries. The stored time comes from the server's lastUpdateTime when it is present. The raw
 * JSON is turned into a GuideConfig holding up to three image paths and a delay. A single
 * GuideConfig instance is created before the request. The 304 fallback and the parsing step both
 * mutate it, and the parser returns that same instance.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import retrofit2.HttpException;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.guide.GuideConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briberel.comm.util.NetCache;
import com.briberel.comm.util.TextDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashRepository {


    public Observable<GuideConfig> getSplashConfig() {


        final String tag = EncodeUtils.urlDecode("dict_splash_pic");
        //检测本地是否有缓存
        final String cached = NetCache.load(tag);
        // The stored time is sent only when a cached body exists. This keeps a 304 reply matched
        // to a body that can actually be served.
        String lastUpdated;
        if (cached != null) {
            //如果有取得上次更新时间
            lastUpdated = SPUtils.getInstance().getString("dict_splash_pic_time_new");
        } else {
            lastUpdated = null;
        }

        final int width = ScreenUtils.getScreenWidth();
        final int height = ScreenUtils.getScreenHeight();
        // This instance is captured by both the error fallback and the map step. On a 304
        // fallback, setEnabled(false) is applied before parsing fills in the pages and delay.
        final GuideConfig config = new GuideConfig(true);

        return IxberoApplication.getApiService().preloadImages(lastUpdated, width, height, "2")
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        saveSplash(value);
                    }

                    public void saveSplash(String value) {

                        JSONObject jsonObject = JSON.parseObject(value);
                        String timeFromServer = jsonObject.getString("lastUpdateTime");

                        String nextUpdateTime;
                        // When the server omits lastUpdateTime or sends it empty, the device's
                        // current time is stored instead.
                        if (StringUtils.isEmpty(timeFromServer)) {
                            nextUpdateTime = TimeUtils.getNowString();
                        } else {
                            nextUpdateTime = timeFromServer;
                        }

                        //保存本次取得的启动页数据
                        SPUtils.getInstance().put("dict_splash_pic_time_new", nextUpdateTime);
                        NetCache.save(tag, value);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {

                        boolean hitCache = throwable instanceof HttpException
                                && ((HttpException) throwable).response().code() == 304;

                        // This is the only path that calls setEnabled(false). A fresh response
                        // leaves the config as it was constructed.
                        if (cached != null && hitCache) {
                            //304 表示服务器无更新，使用本地缓存
                            config.setEnabled(false);
                            return Observable.just(cached);
                        } else {
                            //无可用缓存，继续传递错误
                            return Observable.error(throwable);
                        }
                    }
                })
                .map(new Func1<String, GuideConfig>() {
                    @Override
                    public GuideConfig call(String s) {
                        return parseSplash(s);
                    }


                    public GuideConfig parseSplash(String json) {

                        JSONObject jsonObject = JSON.parseObject(json);
                        List<JSONObject> list = JSON.parseArray(jsonObject.getString
                                ("pictureList"), JSONObject.class);

                        ArrayList<String> pages = new ArrayList<>();
                        // A missing or empty pictureList leaves pages empty, but the delay is
                        // still set.
                        if (list != null && list.size() > 0) {
                            // With more than three pictures, three distinct indices are chosen at
                            // random from 0 to size-1. For example, size 5 might yield [3, 0, 4].
                            // With three or fewer pictures, all of them are kept in order.
                            if (list.size() > 3) {
                                List<Integer> indexList = pickRandomIndices(list.size() - 1, 0);
                                for (Integer i : indexList) {
                                    pages.add(list.get(i).getString("imgPath"));
                                }

                            } else {
                                for (JSONObject object : list) {

                                    pages.add(object.getString("imgPath"));
                                }
                            }
                        }

                        // An empty showTime gives 3. A value outside the range also gives 3, so
                        // "45" becomes 3 while "10" stays 10. A non-numeric value throws, is
                        // caught here, and skips setDelaySeconds, leaving the config's existing
                        // delay in place.
                        try {
                            //有效值为0-30
                            String delaySeconds = jsonObject.getString("showTime");
                            int s;
                            if (TextDrawableUtils.isEmpty(delaySeconds)) {
                                s = 3;
                            } else {
                                s = Integer.parseInt(delaySeconds);
                            }
                            config.setDelaySeconds(s < 0 || s > 30 ? 3 : s);

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        config.setPages(pages);
                        return config;
                    }
                });
    }


    /**
     * Returns exactly three distinct indices in random order, rejecting any repeats. The loop only
     * ends when the range holds at least three values. The caller guarantees this by calling only
     * when size is greater than 3, which gives at least four candidates.
     */
    private List<Integer> pickRandomIndices(int max, int min) {

        ArrayList<Integer> indices = new ArrayList<>();
        while (indices.size() < 3) {

            //生成[0, max - min]范围内的随机数
            int index = (int) (Math.random() * (max + 1 - min));
            if (!indices.contains(index)) {
                indices.add(index);
            }

        }

        return indices;
    }

}
