package com.briberel.comm;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.briberel.comm.net.http.client.HttpClient;
import com.briberel.comm.network.http.client.ApiConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 基类Application：初始化公共工具，创建网络接口
 */
public class BaseApplication extends Application {
    /**
     * Turns the logs of Logger and LogUtils on.
     */
    private final boolean debug;
    private HttpClient httpClient;

    public BaseApplication(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ToastUtils, ImageLoader, FileDirs and the other comm utilities read Utils.getApp().
        Utils.init(this);
        LogUtils.getConfig().setLogSwitch(debug);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return debug;
            }
        });
    }

    /**
     * Builds the HttpClient from the config and keeps it for getHttpClient.
     */
    public <T> T createService(ApiConfig.Builder config, Class<T> service) {
        httpClient = config.build();
        return httpClient.create(service);
    }

    /**
     * Null until createService has run.
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }
}
