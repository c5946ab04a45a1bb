/*
 * Rebuilds each outgoing request before passing it on. It adds the session token, device model,
 * app version, SDK version and a fixed android system type. It adds the MAC address and device
 * identifier only when the stored consent flag equals 1. It also replaces the version placeholder
 * in the URL.
 */
package cn.ixbero.lgspmj.ui.interceptor;

import android.annotation.SuppressLint;

import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.util.TextDrawableUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @SuppressLint("MissingPermission")
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // create a new request and modify it accordingly using the new method
        Request origRequest = chain.request();
        Request.Builder builder = origRequest.newBuilder();
        String token, phoneModel;
        UserModel user = UserSession.getUser();
        // Requests made with no session, or with an empty token, go out without an auth header.
        if (user != null && !TextDrawableUtils.isEmpty(user.getToken())) {
            token = user.getToken();
            // addHeader appends, so a request that already carries x-auth-token ends up with two
            // values.
            builder.addHeader("x-auth-token", token);
        }

         if (!StringUtils.isEmpty(phoneModel = DeviceUtils.getModel()))
            builder.addHeader("phonetype", phoneModel);

         //应用版本
         builder.addHeader("appversion", AppUtils.getAppVersionName());
         //系统版本
         builder.addHeader("sysversion", DeviceUtils.getSDKVersionName());
         //系统类型
         builder.addHeader("systype", "android");
         //mac地址
        int yinsiState= SPUtils.getInstance("yinsizhengce").getInt("yinsi",0);
         // The flag is read on every request from SharedPreferences file "yinsizhengce" under key
         // "yinsi" and defaults to 0. Both headers therefore stay off until 1 is stored.
         if(yinsiState==1) {
            String macAddress= DeviceUtils.getMacAddress();
             if (!StringUtils.isEmpty(macAddress))
                 builder.addHeader("macaddress", macAddress);

         }
         //设备号
        if(yinsiState==1) {
            String imei= UserSession.getImei();
             if (!StringUtils.isEmpty(imei))
                 builder.addHeader("phonesnno", imei);
        }

         //构建渠道判断，当前渠道无额外处理
        if(!"release".equals("release"))
        {
            "release".equals("fzjhtest");
        }

         String url= origRequest.url().toString();
        // Every occurrence of "spmjversion" in the full URL becomes "v1.5", so a path ending in
        // /spmjversion/login ends in /v1.5/login. URLs without the placeholder pass through
        // unchanged.
        url=url.replace("spmjversion","v1.5");
         builder.url(url);

        return chain.proceed(builder.build());    }

}
