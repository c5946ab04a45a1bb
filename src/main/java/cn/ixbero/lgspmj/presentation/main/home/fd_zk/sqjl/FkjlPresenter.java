/*
 * Asks ZkApiRepository for one page of visitor history and passes it to the inherited request,
 * tagged with the caller's requestCode.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.ZkApiRepository;

public class FkjlPresenter extends ErrorHandlingActivity {

    ZkApiRepository api = new ZkApiRepository();

    public void loadHistory(int requestCode, int pageIndex, int pageSize) {
        request(api.getFkHistory(pageIndex, pageSize), requestCode);

    }
}
