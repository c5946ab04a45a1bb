/*
 * Returns a new OkHttp builder with HeaderInterceptor added before TimeoutInterceptor, so callers
 * can add settings before build().
 */
package cn.ixbero.lgspmj.dialog;

import okhttp3.OkHttpClient;

import cn.ixbero.lgspmj.ui.interceptor.HeaderInterceptor;
import cn.ixbero.lgspmj.ui.interceptor.TimeoutInterceptor;

public class HttpClientFactory {
    public static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TimeoutInterceptor());
    }
}
