/*
 * Turns screen requests into network calls. Each method builds a call on PersonApi or DoorApi and
 * passes it, together with the caller's what id, to the inherited request method. The screens
 * shown match the same id in onSuccess. For example, AboutActivity uses 1 for the download
 * address, and AdvertisementActivity uses 100 for estates and 101 for publishing.
 */
package cn.ixbero.lgspmj.presentation.main.person.presenter;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.DoorApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.PersonApi;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;
import cn.ixbero.lgspmj.presentation.main.person.model.FileModel;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;

import java.util.List;

public class PersonPresenter extends ErrorHandlingActivity {
    /**
     * One instance of each API is created per presenter and shared by all its methods.
     */
    PersonApi personApi = new PersonApi();
    DoorApi doorApi = new DoorApi();

    public void submitMjk(MjkModel model,int what){
        request(personApi.submitApply(model),what);
    }

    /**
     * pageNo and pageSize are forwarded as given.
     */
    public void loadMjkList(int pageNo,int pageSize,int what){
        request(personApi.loadMjkList(pageNo,pageSize),what);
    }

    public void loadAdverList(int pageNo,int pageSize, int what){
        request(personApi.loadAdverList(pageNo,pageSize),what);
    }

    public void loadEstateList(int what){
        request(personApi.loadEstateList(),what);
    }

    /**
     * 发送多媒体信息
     */
    public void submitAdvert(AdverModel model, List<FileModel> fileList, List<FileModel> textList, int what){
        // Both lists are passed as AdvertisementActivity.submit builds them: media files in
        // fileList and text rows in textList.
        request(personApi.submitAdver(model,fileList,textList),what);
    }

    public void loadGsList(int pageNo,int pageSize, int what){
        request(personApi.loadGsList(pageNo,pageSize),what);
    }

    public void loadApply(String applyId, int what){
        request(personApi.loadApply(applyId),what);
    }

    /**
     * cardNo and type are forwarded unchanged to reportCardLoss.
     */
    public void reportLossCard(String cardNo, int type,int what){
        request(personApi.reportCardLoss(cardNo, type),what);
    }

    /**
     * 获取关于版本url
     */
    public void loadDownloadUrl(int what) {
        request(personApi.loadDownloadUrl(),what);
    }

    /**
     * Loads one page of the buildings whose name matches buildingName through doorApi. It is the
     * only method here that cancels before requesting.
     */
    public void loadBuildingPager(String buildingName,int page,int pageSize,int what) {
        // 先取消同一标识的未完成请求
        cancelRequest(what);
        request(doorApi.getBuildingPager(buildingName,page,pageSize),what);
    }

    public void loadCardList(int type,int what){
        request(personApi.loadCardList(type),what);
    }

    public void saveBluetoothOpen(String open,int what){
        request(personApi.saveBluetoothOpen(open),what);
    }

}
