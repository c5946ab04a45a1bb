/*
 * Sends the three fault-declaration network calls built by DoorApi (submit, history page and
 * building page) through the inherited request method. Each call carries a request code chosen by
 * the caller, so the caller can tell the replies apart.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.DoorApi;

import java.util.Map;

public class GzsbPresenter extends RetrofitActivity {
    DoorApi doorApi = new DoorApi();

    /**
     * 提交(保存）申报
     */
    public void submit(Map<String, Object> params, int what) {
        request(doorApi.submitFaultApply(params), what);
    }

    /**
     * 申报记录
     */
    public void loadList(int pageIndex, int pageSize, int what) {
        request(doorApi.getGzsbList(pageIndex, pageSize), what);
    }

    /**
     * 加载房屋列表
     */
    public void loadBuildings(String keyword, int pageIndex, int pageSize, int what) {
        // A building request still running under the same request code is cancelled first.
        cancelRequest(what);
        request(doorApi.getBuildingPager(keyword, pageIndex, pageSize), what);
    }
}
