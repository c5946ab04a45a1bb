/*
 * Sends the tenement-management screens' requests to one ZkApiRepository. Each method wraps
 * exactly one repository call in the inherited request, passing the caller's requestCode so
 * results come back tagged with it. The calls cover building and house lookup, tenement and card
 * lists, photo upload and card binding, confirmation, and tenement removal or leader changes.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.ZkApiRepository;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.PhotoModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import java.util.List;

public class ZkPresenter extends RetrofitActivity {

    /**
     * Each presenter instance creates and keeps its own repository.
     */
    ZkApiRepository zkApi = new ZkApiRepository();

    /**
     * An earlier request under the same requestCode is cancelled first, so only the newest page
     * request stays in flight. loadEstateBuildingPage does the same.
     */
    public void loadBuildingPage(String buildingName, int current, int pageSize, int requestCode) {
        cancelRequest(requestCode);

        request(zkApi.getBuildingPage(buildingName, current, pageSize), requestCode);
    }

    public void loadEstateBuildingPage(String buildingName, String estateId, int current, int pageSize, int requestCode) {
        cancelRequest(requestCode);

        request(zkApi.getBuildingPageByEstate(buildingName, estateId, current, pageSize), requestCode);
    }


    /**
     * The photo list and tenement id are forwarded unchanged in one upload call.
     */
    public void uploadPhotos(List<PhotoModel> photos, String tenementId, int requestCode) {
        request(zkApi.uploadPhotos(photos,tenementId), requestCode);
    }

    /**
     * selectIndex is forwarded with the building. Unlike the two page loaders, nothing earlier is
     * cancelled.
     */
    public void loadHouses(BuildingModel building, int selectIndex, int requestCode) {
        request(zkApi.getHouseList(building,selectIndex), requestCode);

    }


    public void loadZkList(String houseId, int requestCode) {
        request(zkApi.getZkList(houseId), requestCode);
    }

    public void loadCardList(String houseId, int requestCode) {
        request(zkApi.getCardList(houseId), requestCode);
    }

    /**
     * Saving goes through uploadZkPhotos with the whole model, not through a separate save call.
     */
    public void saveZk(ZkModel zk, int requestCode) {
        request(zkApi.uploadZkPhotos(zk), requestCode);
    }

    public void bindCard(ZkModel zk, int requestCode) {
        request(zkApi.bindCard(zk), requestCode);
    }

    /**
     * The house id and tenement id are passed together to bindHouseTenement.
     */
    public void updateTenementHouse(String houseId, String tenementId, int requestCode) {
        request(zkApi.bindHouseTenement(houseId,tenementId), requestCode);
    }

    public void loadZkById(String zkId, int requestCode) {
        request(zkApi.getZkInfo(zkId), requestCode);
    }


    /**
     * The full model is sent, and the repository decides what detail to return.
     */
    public void loadZkDetailIfPerfect(ZkModel zk, int requestCode) {
        request(zkApi.getZkDetailIfPerfect(zk), requestCode);
    }


    public void removeBindSn(String tenementId, int requestCode) {
        request(zkApi.removeBindSn(tenementId), requestCode);
    }

    public void confirmDeclare(String tenementId, int requestCode) {
        request(zkApi.confirmDeclare(tenementId), requestCode);
    }

    public void confirmWgb(String tenementId, int requestCode) {
        request(zkApi.confirmWgb(tenementId), requestCode);
    }

    /**
     * This works by house id, while deleteTenement below works by a single tenement id.
     */
    public void deleteAllTenements(String houseId, int requestCode) {
        request(zkApi.deleteAllTenements(houseId), requestCode);
    }

    /**
     * The house info id is forwarded to getZkListByHouse.
     */
    public void loadZkListExceptLeader(String houseInfoId, int requestCode) {
        request(zkApi.getZkListByHouse(houseInfoId), requestCode);
    }


    public void deleteTenement(String tenementId, int requestCode) {
        request(zkApi.deleteTenement(tenementId), requestCode);
    }

    /**
     * The repository call made here is setTenementLeader with the tenement id and leader id.
     */
    public void deleteTenementLeader(String tenementId, String leaderId, int requestCode) {
        request(zkApi.setTenementLeader(tenementId,  leaderId), requestCode);

    }
}
