/*
 * Passes SplashRepository's getSplashConfig call to the inherited request method, tagged with the
 * caller's action id.
 */
package cn.ixbero.lgspmj.presentation.guide;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.SplashRepository;

public class GuidePresenter extends ErrorHandlingActivity {
    SplashRepository api = new SplashRepository();

    public void loadGuideConfig(int action) {
        request(api.getSplashConfig(), action);
    }
}
