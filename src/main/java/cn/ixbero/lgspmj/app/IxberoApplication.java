package cn.ixbero.lgspmj.app;

import android.content.Context;
import android.os.Handler;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.data.remote.retrofit.ApiService;
import cn.ixbero.lgspmj.dialog.HttpClientFactory;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.appconfig.UserSession;

import com.clj.fastble.BleManager;
import com.briberel.comm.BaseApplication;
import com.briberel.comm.network.http.client.ApiConfig;
import com.briberel.comm.util.FileDirs;
import com.briberel.comm.util.ImageLoader;

public class IxberoApplication extends BaseApplication {

    private static ApiService apiService;

    /**
     * Created when the class loads, and bound to the looper of that thread.
     */
    private static final Handler handler = new Handler();

    public IxberoApplication() {
        super(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initApi();

        //配置全局图片加载工具
        ImageLoader.setDefaults(R.mipmap.defaultpersonicon);
    }

    private void initApi() {
        // The API root is a setting: the start command and the tests point it at the backend stand-in.
        String rootUrl = System.getProperty("api.root", "https://api.example"); //外网地址

        boolean isHttps = rootUrl.startsWith("https");
        String host = rootUrl.split("//")[1];

        UserModel user = UserSession.getUser();
        // FileDirs gets the user name as a subfolder only when someone is signed in.
        if (user != null) {
            FileDirs.setSubDir(user.getUsername());
        }
        apiService = createService(ApiConfig.builder(host)
                .https(isHttps)
                .connectTimeout(30)
                .readTimeout(30)
                .writeTimeout(30)
                .clientBuilder(HttpClientFactory.createClientBuilder()), ApiService.class);

        BleManager.getInstance().init(this);
    }

    /**
     * The server's picture root on the API's own paths, from the "api.root" setting as initApi
     * reads it; read on each call, so a changed setting is followed.
     */
    public static String getPictureRoot() {
        return System.getProperty("api.root", "https://files.example") + "/spmjversion/spmj";
    }

    /**
     * Null until onCreate has run initApi.
     */
    public static ApiService getApiService() {
        return apiService;
    }
}
