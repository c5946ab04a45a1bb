/*
 * Groups the network calls used by the self-declaration screens. Each public method builds an
 * Observable from one of the two API objects and passes it to request along with the caller's
 * request code, which the caller uses to tell responses apart. loadZkWithNames combines a
 * dictionary lookup with the detail fetch, so the model arrives with readable names filled in.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.presenter;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.LoginApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.ZzsbApiRepository;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import com.briberel.comm.form.SelectOption;

import rx.Observable;
import rx.functions.Func2;

import java.util.HashMap;
import java.util.List;

/**
 * 自主申报接口
 */

public class ZzsbPresenter extends RetrofitActivity {
    /**
     * declareApi serves declaration data (houses, lists, details, submission). queryApi serves the
     * SMS and login calls.
     */
    ZzsbApiRepository declareApi = new ZzsbApiRepository();
    LoginApi queryApi = new LoginApi();

    public void requestSmsToken(String mobile, int requestCode) {
        request(queryApi.requestSmsToken(mobile), requestCode);
    }
    public void sendSmsCode(String mobile, int requestCode) {
        request(queryApi.sendSmsCode(mobile), requestCode);
    }
    public void verifySmsCode(String mobile, String code, int requestCode) {
        request(queryApi.verifySmsCode(mobile, code), requestCode);
    }
    public void loginByCode(String mobile, String code, int requestCode) {
        request(queryApi.loginByCode(mobile, code), requestCode);
    }

    //加载可选的街道、小区、楼栋或房屋
    public void loadSelectHouses(int type, String parentId, String keyword, String unitId, String selectIds, int pageIndex, int pageSize, int requestCode) {
        request(declareApi.getSelectHouses(type, parentId, keyword, unitId, selectIds, pageIndex, pageSize), requestCode);
    }

    //加载自主申报列表
    public void loadZzsbPage(String mobile, int pageIndex, int pageSize, int requestCode) {
        request(declareApi.getZzsbPage(mobile, pageIndex, pageSize), requestCode);
    }

    //加载详情并按字典填充民族、性别、证件类型名称
    public void loadZkWithNames(String id, int requestCode) {
        // zip waits for both the dictionary map and the detail, then pairs them. The combined
        // model is emitted only once both sources emit.
        request(Observable.zip(api.getDictMap(), declareApi.getZkDetailById(id), new Func2<HashMap<String, List<SelectOption>>, ZkModel, ZkModel>() {
            @Override
            public ZkModel call(HashMap<String, List<SelectOption>> map, ZkModel model) {
                // Each list is keyed by a field name such as SEX. Its entries map a stored code
                // (value) to a display label.
                List<SelectOption> nations = map.get("NATIONID");
                List<SelectOption> sexes = map.get("SEX");
                List<SelectOption> cardTypes = map.get("CARDTYPEID");
                // The first option whose value equals the model's code supplies the name, and the
                // loop stops there. Example: if the model's sex code matches one entry in the SEX
                // list, setSexName gets that entry's label. With no match or a null code, the name
                // stays unset.
                for (SelectOption comm : nations) {
                    if (comm.getValue().equals(model.getNationid())) {
                        model.setNationName(comm.getLabel());
                        break;
                    }
                }
                for (SelectOption comm : sexes) {
                    if (comm.getValue().equals(model.getSex())) {
                        model.setSexName(comm.getLabel());
                        break;
                    }
                }
                for (SelectOption comm : cardTypes) {
                    if (comm.getValue().equals(model.getCardtypeid())) {
                        model.setCardtypeName(comm.getLabel());
                        break;
                    }
                }
                return model;
            }
        }), requestCode);
    }

    public void submitZk(ZkModel model, int requestCode) {
        request(declareApi.submitZk(model), requestCode);
    }

    public void loadWgbBuildings(String cardNo, int requestCode) {
        request(declareApi.getWgbBuildings(cardNo), requestCode);
    }
}
