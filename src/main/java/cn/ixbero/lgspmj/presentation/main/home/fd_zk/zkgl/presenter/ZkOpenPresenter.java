/*
 * Issues the door-opening screen's requests: building pages, notices, the pending count from
 * WgbPageService, the doors of a building, opening a door, and saving a Bluetooth open result.
 * Each one goes through the inherited request under the caller's requestCode. Only
 * loadBuildingPage first cancels an earlier request with the same code, so quick keyword changes
 * leave just the newest page request running.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.DoorApi;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DoorModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.OpenDoorBlueToothResultModel;
import cn.ixbero.lgspmj.presentation.main.home.wgb.query.WgbPageService;

public class ZkOpenPresenter extends ErrorHandlingActivity {

    private DoorApi doorApi = new DoorApi();
    private WgbPageService wgbPageService = new WgbPageService();

    public void loadBuildingPage(String keyword, int current, int pageSize, int requestCode) {
        cancelRequest(requestCode);
        // This uses the cached building-page call on DoorApi, unlike the building loaders in
        // ZkPresenter.
        request(doorApi.getBuildingPagerCached(keyword, current, pageSize), requestCode);
    }

    public void loadNotices(int requestCode) {
        request(doorApi.getNotices(), requestCode);
    }

    public void loadWgbPendingCount(int requestCode) {
        request(wgbPageService.fetchCount(), requestCode);
    }

    public void loadDoors(BuildingModel model, int requestCode) {
        request(doorApi.getDoorsByBuilding(model), requestCode);
    }

    public void openDoor(DoorModel model, int requestCode) {
        request(doorApi.openDoor(model), requestCode);
    }

    public void saveOpenDoorResult(OpenDoorBlueToothResultModel resultModel, int requestCode) {
        request(doorApi.saveOpenDoorRecord(resultModel), requestCode);
    }
}
