/*
 * Builds an HttpClient for one host: ApiConfig.builder(host) opens a Builder around
 * HttpClient.builder(host), each chained setter passes its value on as soon as it is called, and
 * build() returns what that inner builder builds.
 */
package com.briberel.comm.network.http.client;

import com.briberel.comm.net.http.client.HttpClient;

import okhttp3.OkHttpClient;

/**
 * 网络请求的配置，交给{@link com.briberel.comm.BaseApplication#createService}创建接口
 */
public class ApiConfig {

    /**
     * host is given without its scheme, which comes from https.
     */
    public static Builder builder(String host) {
        return new Builder(host);
    }

    /**
     * Every setting goes straight to an {@link HttpClient.Builder}.
     */
    public static final class Builder {
        /**
         * Made once per Builder and never replaced, so every setter call lands on the same
         * HttpClient.Builder until build is called.
         */
        private final HttpClient.Builder clientConfig;

        /**
         * Private, so builder(host) is the only way to get one.
         */
        private Builder(String host) {
            clientConfig = HttpClient.builder(host);
        }

        public Builder https(boolean https) {
            clientConfig.setHttps(https);
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            clientConfig.setConnectTimeout(connectTimeout);
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            clientConfig.setReadTimeout(readTimeout);
            return this;
        }

        public Builder writeTimeout(int writeTimeout) {
            clientConfig.setWriteTimeout(writeTimeout);
            return this;
        }

        public Builder clientBuilder(OkHttpClient.Builder clientBuilder) {
            clientConfig.setClientBuilder(clientBuilder);
            return this;
        }

        public HttpClient build() {
            return clientConfig.build();
        }
    }
}
