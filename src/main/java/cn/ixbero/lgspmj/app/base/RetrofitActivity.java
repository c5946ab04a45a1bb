/*
 * Presenter that adds a dictionary request, sending the repository call through the inherited
 * error-handling request with the caller's tag.
 */
package cn.ixbero.lgspmj.app.base;

import cn.ixbero.lgspmj.data.remote.retrofit.api.DictRepository;

public class RetrofitActivity extends ErrorHandlingActivity {
    protected DictRepository api = new DictRepository();

    /**
     * 请求数据字典
     *
     * @param tag 每次请求的标识
     */
    public void requestDict(int tag) {
        request(api.getDictMap(), tag);
    }


}
