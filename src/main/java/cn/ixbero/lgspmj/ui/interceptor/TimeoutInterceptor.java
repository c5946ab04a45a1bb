/*
 * Lets one request override the connect and read timeouts through a "timeout" header given in
 * milliseconds. For example, "15000" sets both to 15 seconds. Without the header, the client's own
 * timeouts apply.
 */
package cn.ixbero.lgspmj.ui.interceptor;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:动态修改超时时间
 */

public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String timeout = request.header("timeout");

        if (!StringUtils.isEmpty(timeout)) {
            // A non-numeric value makes parseInt throw NumberFormatException. The timeout header
            // is still sent to the server with the request.
            return chain.withConnectTimeout(Integer.parseInt(timeout), TimeUnit.MILLISECONDS)
                    .withReadTimeout(Integer.parseInt(timeout), TimeUnit.MILLISECONDS)
                    .proceed(request);
        } else {
            return chain.proceed(request);
        }
    }
}
