/*
 * Shows the list titled 挂失记录 in the shared light toolbar list layout, with a back-arrow toolbar.
 * BaseListFragment calls the hooks here for layout, presenter, adapter and paging settings, and
 * loadData forwards each page request to PersonPresenter.loadGsList. Row taps are cast to GsModel
 * and handed to onGsItemClick, which does nothing here.
 */
package cn.ixbero.lgspmj.presentation.main.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.presentation.main.person.adapter.GsjlAdapter;
import cn.ixbero.lgspmj.presentation.main.person.model.GsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 挂失记录fragment
 */
public class GsjlFragment extends BaseListFragment {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @Override
    protected int getLayoutId() {
        // The shared layout must include tool_bar, because the toolbar binding is required and
        // fails without it.
        return R.layout.comm_activity_baselist_with_toolbar_light;
    }

    @Override
    protected void onItemClick(Object data, int pos) {
        // The adapter must hold GsModel items, or this cast throws ClassCastException.
        onGsItemClick((GsModel) data,pos);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createGsjlAdapter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initToolbar();
    }
    @Override
    protected RequestConfig getRequestConfig() {
        // Starts at page index 0 with load-more enabled, so further pages can be requested.
        return RequestConfig.builder()
                .pageIndex(0)
                .enableLoadMore(true)
                .build();
    }
    private void initToolbar() {
        ToolbarHelper.create(activity, toolbar)
                .title("挂失记录", true)
                .backArrow(true)
                .apply();
    }

    /**
     * 构建挂失记录
     */
    protected GsjlAdapter createGsjlAdapter(){
        return new GsjlAdapter();
    }
    /**
     * Reorders the base's (id, page, size) into loadGsList's (page, size, id).
     */
    @Override
    protected void loadData(int id, int page, int size) {
        ((PersonPresenter) presenter).loadGsList(page,size,id);

    }

    protected PersonPresenter newPresenter() {
        return new PersonPresenter();
    }
    /**
     * Subclasses may override this to react to a tapped row.
     */
    protected void onGsItemClick (GsModel item, int pos){

    }
}
