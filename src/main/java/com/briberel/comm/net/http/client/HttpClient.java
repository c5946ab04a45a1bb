/*
 * Builds a configured OkHttp client and a Retrofit instance on top of it, then hands out Retrofit
 * service proxies. The Builder holds the settings, and the private constructor copies them and
 * then calls initialize, so each build produces a ready client. initialize applies timeouts,
 * optional logging and progress tracking to an OkHttp builder, then composes the base URL and
 * registers the converters and the RxJava call adapter.
 */
package com.briberel.comm.net.http.client;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.briberel.comm.net.http.client.converter.NullSafeConverterFactory;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 封装 OkHTTP retrofit 客户端
 */
public class HttpClient {

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * 连接超时时间
     */
    private int connectTimeout = 30;

    /**
     * 读数据时间
     */
    private int readTimeout = 20;

    private int writeTimeout = 20;
    private boolean loggingEnabled;
    private boolean progressEnabled;

    /**
     * ipHost
     */
    private String host;
    /**
     * port
     */
    private String port;

    private boolean https;
    private String baseUrl;
    /**
     * Holds either the caller's builder or a fresh one; initialize changes it in place and may
     * replace it with the progress-tracking wrapper.
     */
    private OkHttpClient.Builder clientBuilder;


    private HttpClient(Builder builder) {
        this.progressEnabled = builder.progressEnabled;
        this.loggingEnabled = builder.loggingEnabled;
        this.https = builder.https;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.host = builder.host;
        this.port = builder.port;
        this.baseUrl = builder.baseUrl;
        this.clientBuilder = builder.clientBuilder;
        // Must run after every field is copied, because it reads all of them.
        initialize();
    }

    /**
     * A null baseUrl makes initialize fall back to host and port.
     */
    public static Builder builder(String baseUrl) {
        return new Builder(baseUrl);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }


    /**
     * 构建 OkHttpClient 和 Retrofit
     */
    private void initialize() {
        // A builder supplied by the caller is reused, so its own interceptors and settings are
        // kept and the settings below are applied on top of them.
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
        }
        // Timeouts are in seconds; with the defaults a connection attempt may take 30 s, and each
        // read or write may take 20 s.
        clientBuilder
                .retryOnConnectionFailure(true)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(readTimeout, TimeUnit.SECONDS)//设置读取时间
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);//设置写入时间
        if (loggingEnabled) {
            // Stetho needs the application context, which is taken from the utility library's
            // global app instance.
            Stetho.initializeWithDefaults(Utils.getApp());
            /**
             * 获取访问http的日志数据
             */
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and full request and response bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        if (progressEnabled) {
            // Applied after the logging interceptor is added, so the builder returned here still
            // carries that interceptor.
            clientBuilder = ProgressManager.getInstance().with(clientBuilder);
        }
        okHttpClient = clientBuilder.build();
        StringBuilder urlBuilder = new StringBuilder();
        // The scheme is prefixed here, so baseUrl and host must omit it. With https false, baseUrl
        // null, host h and port 80, the result is http, then ://, then h:80. Retrofit rejects a
        // base whose path does not end in a slash.
        urlBuilder.append(https ? "https" : "http").append("://").append(baseUrl == null ? host + ":" + port : baseUrl);
        // Converters are tried in the order they are added: the null-safe factory defers to the
        // next matching converter, scalars handles String and primitive types, and fastjson takes
        // the rest. The RxJava adapter lets service methods return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(urlBuilder.toString())
                .client(okHttpClient)
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    /**
     * Defaults are 30 s to connect and 20 s to read and write, with logging, progress and HTTPS
     * turned off.
     */
    public static final class Builder {
        /**
         * 是否开启上传下载进度
         */
        private boolean progressEnabled = false;
        /**
         * 是否开启 oktto log
         */
        private boolean loggingEnabled;
        /**
         * 是否启 Https
         */
        private boolean https;
        /**
         * 连接超时时间
         */
        private int connectTimeout = 30;
        /**
         * 读数据时间
         */
        private int readTimeout = 20;
        /**
         * 写数据时间
         */
        private int writeTimeout = 20;
        /**
         * iphost
         */
        private String host;
        /**
         * baseUrl ,当host和port更换的时候，可以使用baseUrl，两个选择一个
         */
        private String baseUrl;
        /**
         * port
         */
        private String port;
        /**
         * okHttp的builder，用于外部传入自定义
         */
        private OkHttpClient.Builder clientBuilder;

        private Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Builder setProgressEnabled(boolean progressEnabled) {
            this.progressEnabled = progressEnabled;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * initialize changes the passed builder in place, including any interceptors it adds.
         */
        public Builder setClientBuilder(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            return this;
        }

        /**
         * Each call creates a new OkHttpClient and Retrofit pair.
         */
        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
