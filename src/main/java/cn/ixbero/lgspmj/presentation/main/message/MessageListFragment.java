/*
 * Shows the message list in a BaseListFragment, using a MessageAdapter for rows and a
 * MessageListPresenter for data. loadData hands the page and request id to the presenter.
 * getRequestConfig starts at page index 0 and turns off refresh, load-more and the empty view.
 * Tapping a row opens MessagerDetailActivity with that item attached to the Intent.
 */
package cn.ixbero.lgspmj.presentation.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ixbero.lgspmj.presentation.main.message.adapter.MessageAdapter;
import cn.ixbero.lgspmj.presentation.main.message.model.MessagerModel;
import cn.ixbero.lgspmj.presentation.main.message.presenter.MessageListPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ActivityTransitions;

public class MessageListFragment extends BaseListFragment<MessagerModel, MessageAdapter, MessageListPresenter> {

    @Override
    protected void onItemClick(MessagerModel item, int position) {
        showDetail(item, position);
    }

    @Override
    protected MessageListPresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }

    @Override
    protected RequestConfig getRequestConfig() {
        return RequestConfig.builder()
                .refreshEnabled(false)
                .enableLoadMore(false)
                .pageIndex(0)
                .showEmpty(false)
                .build();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // lazyMode is set before super.initView so the base setup already sees it.
        lazyMode = true;
        super.initView(view, savedInstanceState);
    }

    protected MessageAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    protected void loadData(int requestId, int pageIndex, int pageSize) {
        // The argument order changes here: page index and size go first and the request id goes
        // last.
        presenter.loadMessages(pageIndex, pageSize, requestId);
    }

    protected void showDetail(MessagerModel item, int position) {
        // The item is a Serializable extra under the key "item", and MessagerDetailActivity reads
        // it back under that same key, so both sides must change together.
        Intent intent = new Intent(activity, MessagerDetailActivity.class);
        intent.putExtra("item", item);
        ActivityUtils.startActivity(intent);
        // Called right after startActivity so the slide transition applies to the launch just
        // made.
        ActivityTransitions.slideIn(activity);
    }

    protected MessageListPresenter newPresenter() {
        return  new MessageListPresenter();
    }
}
