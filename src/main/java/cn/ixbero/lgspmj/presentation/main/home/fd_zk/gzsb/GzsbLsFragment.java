/*
 * Shows the fault declaration history as a list inside GzsbLsActivity, using a light list layout
 * that brings its own toolbar. The base list fragment drives loading by calling loadData with an
 * action, a page index and a page size. loadData passes these to GzsbPresenter.loadList and uses
 * the action as the request code. Paging starts at index 0 and load-more is turned off, so
 * scrolling requests no further pages.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.adapter.GzsbLsAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.model.GzsbModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToolbarHelper;

public class GzsbLsFragment extends BaseListFragment {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_activity_baselist_with_toolbar_light;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        ToolbarHelper.create(activity, toolbar)
                .title("申报记录", true)
                .backArrow(true)
                .apply();
    }

    @Override
    protected void onItemClick(Object item, int position) {
        onItemSelected((GzsbModel) item, position);
    }

    /**
     * Tapped items are cast to GzsbModel and passed here. The body is empty, so taps do nothing
     * unless a subclass overrides this method.
     */
    protected void onItemSelected(GzsbModel item, int position) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    protected GzsbPresenter createListPresenter() {
        return new GzsbPresenter();
    }

    protected GzsbLsAdapter createAdapter() {
        return new GzsbLsAdapter();
    }

    @Override
    protected RequestConfig getRequestConfig() {
        return RequestConfig.builder()
                .pageIndex(0)
                .enableLoadMore(false)
                .build();
    }

    @Override
    protected void loadData(int action, int pageIndex, int pageSize) {
        ((GzsbPresenter) presenter).loadList(pageIndex, pageSize, action);
    }
}
