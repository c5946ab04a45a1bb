/*
 * Shows the visitor-record list. initView sets up the toolbar with a back arrow and the title
 * "访客记录", and changes the empty view's text to "暂无访客记录". getRequestConfig starts paging at index 0
 * with load-more turned off. createAdapter and createPresenter supply FkjlAdapter and
 * FkjlPresenter, and loadData hands each page request to that presenter.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.FkjlPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.adapter.FkjlAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.model.FkhistoryModle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToolbarHelper;

public class FkjlFragment extends BaseListFragment {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_activity_baselist_with_toolbar_light;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The base view setup runs first; only after it does this code configure the toolbar and
        // the empty text.
        super.initView(view, savedInstanceState);

        ToolbarHelper.create(activity, toolbar)
                .backArrow(true)
                .title("访客记录", true)
                .apply();

        ((TextView) ButterKnife.findById(rootView, R.id.empty_retry_view)).setText("暂无访客记录");
    }

    @Override
    protected RequestConfig getRequestConfig() {
        return RequestConfig
                .builder()
                .pageIndex(0)
                .enableLoadMore(false)
                .build();
    }

    protected FkjlAdapter createAdapter() {
        return new FkjlAdapter();
    }

    /**
     * The cast depends on createPresenter returning an FkjlPresenter, so changing that factory
     * means changing this cast as well.
     */
    @Override
    protected void loadData(int requestCode, int pageIndex, int pageSize) {
        ((FkjlPresenter) presenter).loadHistory(requestCode, pageIndex, pageSize);
    }

    protected FkjlPresenter createPresenter() {
        return new FkjlPresenter();
    }

    @Override
    protected void onItemClick(Object object, int position) {
        showHistoryItem((FkhistoryModle) object, position);
    }

    /**
     * The body is empty, so tapping a history row does nothing unless a subclass overrides this.
     */
    protected void showHistoryItem(FkhistoryModle item, int position) {
    }
}
