/*
 * Fetches messages: each presenter builds its own MessageApi in the constructor, and loadMessages
 * passes api.getMessages(pageIndex, pageSize) to the inherited request method along with the
 * caller's requestId.
 */
package cn.ixbero.lgspmj.presentation.main.message.presenter;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.MessageApi;

public class MessageListPresenter extends ErrorHandlingActivity {
    MessageApi api;

    public MessageListPresenter() {
        api = new MessageApi();
    }

    public void loadMessages(int pageIndex, int pageSize, int requestId) {
        request(api.getMessages(pageIndex, pageSize), requestId);
    }

}
