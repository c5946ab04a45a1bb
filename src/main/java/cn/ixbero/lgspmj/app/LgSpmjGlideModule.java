/*
 * Configures Glide: applyOptions places the disk cache in a folder named after the signed-in user,
 * and registerComponents routes GlideUrl loads through the application's OkHttp client. The user
 * is read once when Glide builds, so a later sign-in does not move the cache.
 */
package cn.ixbero.lgspmj.app;

import android.content.Context;

import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.appconfig.UserSession;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.briberel.comm.net.http.client.glide.OkHttpModelLoader;

import java.io.InputStream;

public class LgSpmjGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        UserModel userModel = UserSession.getUser();

        // With user u1 the folder is u1/compress; with no user it is compress.
        String path = userModel != null ? userModel.getUsername() + "/" : "";
        path += "compress";
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                path, 250 * 1024 * 1024));//250mb
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from also scanning the manifest for modules.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //重新注册okhttp
        IxberoApplication app = (IxberoApplication) Utils.getApp();
        // The cast fails unless the running Application is a IxberoApplication. Image loads use the
        // OkHttp client it holds.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.Factory(app.getHttpClient().getOkHttpClient()));
    }
}
