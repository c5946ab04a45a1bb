/*
 * Issues the activity's four remote calls, each tagged with the caller's request code, which the
 * activity's onSuccess and onRequestStart switch on.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zksq;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.DoorApi;
import cn.ixbero.lgspmj.data.remote.retrofit.api.RemoteRepository;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;

import java.util.Map;

public class FksqPresenter extends RetrofitActivity {

    RemoteRepository visitorApi = new RemoteRepository();
    DoorApi doorApi = new DoorApi();

    public void loadBuildingPage(String keyword,int pageIndex,
                                                int pageSize,int what) {
        // Only the building page cancels an earlier request with the same code first, so a reload
        // replaces rather than duplicates it.
        cancelRequest(what);
        request(doorApi.getBuildingPager(keyword, pageIndex, pageSize) , what);
    }

    public void loadDoors(BuildingModel buildingModel,int what){
        // The door list depends on the building passed in, so each new building selection issues a
        // fresh request.
        request(visitorApi.getHouseDoors(buildingModel),what);
    }

    public void loadVisitorHistory(int what){
        request(visitorApi.getMobileNumbers(),what);
    }

    public void submitVisit(Map<String,Object> params,int what){
        request(visitorApi.requestDynamicPassword(params),what);
    }


}
