package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.ZkApiRepository;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.PhotoModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import java.util.List;

/**
 * Each method issues exactly one zkApi call and passes requestCode through unchanged.
 */
public class ZkPresenter extends RetrofitActivity {

    ZkApiRepository zkApi = new ZkApiRepository();

    /**
     * An earlier request under the same requestCode is cancelled first, so only the newest page
     * request stays in flight. loadRoomListFiltered does the same.
     */
    public void loadRoomList(String estateName, int current, int pageSize, int requestCode) {
        cancelRequest(requestCode);

        request(zkApi.getBuildingPage(estateName, current, pageSize), requestCode);
    }

    public void loadRoomListFiltered(String estateName, String buildingName, int current, int pageSize, int requestCode) {
        cancelRequest(requestCode);

        request(zkApi.getBuildingPageByEstate(estateName, buildingName, current, pageSize), requestCode);
    }


    public void uploadPhotos(List<PhotoModel> photos, String tenementId, int requestCode) {
        request(zkApi.uploadPhotos(photos,tenementId), requestCode);
    }

    /**
     * pageNo is forwarded with the building. Unlike the two room-list loaders, nothing earlier is
     * cancelled.
     */
    public void saveBuilding(BuildingModel building, int pageNo, int requestCode) {
        request(zkApi.getHouseList(building,pageNo), requestCode);

    }


    /**
     * From here on no method cancels, so calling one twice with the same requestCode can leave two
     * requests in flight.
     */
    public void loadZkInfo(String id, int requestCode) {
        request(zkApi.getZkList(id), requestCode);
    }

    public void loadZkDetail(String id, int requestCode) {
        request(zkApi.getCardList(id), requestCode);
    }

    public void saveZk(ZkModel zk, int requestCode) {
        request(zkApi.uploadZkPhotos(zk), requestCode);
    }

    public void updateZk(ZkModel zk, int requestCode) {
        request(zkApi.bindCard(zk), requestCode);
    }

    public void loadZkByPair(String buildingId, String houseInfoId, int requestCode) {
        request(zkApi.bindHouseTenement(buildingId,houseInfoId), requestCode);
    }

    public void deleteZk(String zkId, int requestCode) {
        request(zkApi.getZkInfo(zkId), requestCode);
    }


    public void createZk(ZkModel zk, int requestCode) {
        request(zkApi.getZkDetailIfPerfect(zk), requestCode);
    }


    public void loadFloor(String estateId, int requestCode) {
        request(zkApi.removeBindSn(estateId), requestCode);
    }

    public void loadUnits(String bdId, int requestCode) {
        request(zkApi.confirmDeclare(bdId), requestCode);
    }

    public void loadRooms(String unitId, int requestCode) {
        request(zkApi.confirmWgb(unitId), requestCode);
    }

    public void loadOwners(String owner, int requestCode) {
        request(zkApi.deleteAllTenements(owner), requestCode);
    }

    public void loadPhotos(String houseInfoId, int requestCode) {
        request(zkApi.getZkListByHouse(houseInfoId), requestCode);
    }


    public void loadBuildings(String buildingId, int requestCode) {
        request(zkApi.deleteTenement(buildingId), requestCode);
    }

    public void loadZkByKeys(String inDate, String cardno, int requestCode) {
        request(zkApi.setTenementLeader(inDate,  cardno), requestCode);

    }
}
