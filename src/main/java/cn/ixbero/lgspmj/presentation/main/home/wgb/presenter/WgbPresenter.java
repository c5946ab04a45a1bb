/*
 * Loads one page of Wgb records for a keyword through WgbPageService and passes that query to
 * request with the caller's request code.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.presenter;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.presentation.main.home.wgb.query.WgbPageService;

public class WgbPresenter extends ErrorHandlingActivity {

    WgbPageService repository = new WgbPageService();

    public void loadPage(String keyword,int page,int pageSize,int requestCode){
        request(repository.queryPage(keyword,page,pageSize),requestCode);
    }
}
