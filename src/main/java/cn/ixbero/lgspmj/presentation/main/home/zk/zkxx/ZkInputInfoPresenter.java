/*
 * Sends the two network calls the info form needs: saving a ZkDetailModel, and requesting an SMS
 * code for a tenement and mobile number. Each call passes its query to request with the caller's
 * flag as the request code.
 */
package cn.ixbero.lgspmj.presentation.main.home.zk.zkxx;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.LoginApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.ZkApiRepository;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.model.ZkDetailModel;

public class ZkInputInfoPresenter extends RetrofitActivity {


    ZkApiRepository zkInfoApi = new ZkApiRepository();
    LoginApi smsCodeApi = new LoginApi();


    public void submitInfo(ZkDetailModel model,int flag){
        request(zkInfoApi.saveZkDetail(model),flag);
    }

    public void sendSmsCode(String tenementId,String mobile,int flag){
        request(smsCodeApi.loginByTenement(tenementId,mobile),flag);
    }
}
