package cn.ixbero.lgspmj.presentation.main.person.presenter;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.DoorApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.PersonApi;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;
import cn.ixbero.lgspmj.presentation.main.person.model.FileModel;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;

import java.util.List;

/**
 * Each method passes its what code to request(). Screens tell the results apart only by that code,
 * so a screen must not reuse one code for two of its calls.
 */
public class PersonPresenter extends ErrorHandlingActivity {
    PersonApi personApi = new PersonApi();
    DoorApi fileApi = new DoorApi();

    public void submitMjk(MjkModel model,int what){
        request(personApi.submitApply(model),what);
    }

    public void requestByRange(int pageNo,int pageSize,int what){
        request(personApi.loadMjkList(pageNo,pageSize),what);
    }

    public void requestSummary(int pageNo,int pageSize, int what){
        request(personApi.loadAdverList(pageNo,pageSize),what);
    }

    public void requestById(int what){
        request(personApi.loadEstateList(),what);
    }

    /**
     * 发送多媒体信息
     */
    public void submitAdvert(AdverModel model, List<FileModel> fileList, List<FileModel> textList, int what){
        request(personApi.submitAdver(model,fileList,textList),what);
    }

    public void requestDetail(int pageNo,int pageSize, int what){
        request(personApi.loadGsList(pageNo,pageSize),what);
    }

    public void requestByName(String mjkType, int what){
        request(personApi.loadApply(mjkType),what);
    }

    public void requestNamed(String estateId, int floor,int what){
        request(personApi.reportCardLoss(estateId, floor),what);
    }

    /**
     * 获取关于版本url
     */
    public void requestAll(int what) {
        request(personApi.loadDownloadUrl(),what);
    }

    /**
     * Loads page pagerNo of the building for estateId and floor through fileApi, which is a
     * DoorApi. It is the only method here that cancels before requesting.
     */
    public void uploadFiles(String estateId,int floor,int pagerNo,int what) {
        // 先取消同一标识的未完成请求
        cancelRequest(what);
        request(fileApi.getBuildingPager(estateId,floor,pagerNo),what);
    }

    public void requestOne(int pageNo,int what){
        request(personApi.loadCardList(pageNo),what);
    }

    public void requestByKey(String key,int what){
        request(personApi.saveBluetoothOpen(key),what);
    }

}
