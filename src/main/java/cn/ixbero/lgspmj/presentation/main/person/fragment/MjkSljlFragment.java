/*
 * Shows the list titled 申领记录 with a back-arrow toolbar and opens a detail screen for a tapped row.
 * BaseListFragment takes layout, presenter, adapter and paging settings from the hooks and calls
 * loadData, which forwards to PersonPresenter.loadMjkList. A tap casts the row to MjkModel, and
 * openDetail starts MjkXqActivity with that row's applyId.
 */
package cn.ixbero.lgspmj.presentation.main.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkXqActivity;
import cn.ixbero.lgspmj.presentation.main.person.adapter.MjkSljlAdapter;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 申领记录fragment
 */
public class MjkSljlFragment extends BaseListFragment {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_activity_baselist_with_toolbar_light;
    }

    @Override
    protected void onItemClick(Object data, int pos) {
        // The adapter must hold MjkModel items, or this cast throws ClassCastException.
        openDetail((MjkModel) data,pos);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
       return createMjkSljlAdapter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initToolbar();
    }

    @Override
    protected RequestConfig getRequestConfig() {
        // Starts at page index 0 with load-more turned off, unlike the advertisement and
        // GsjlFragment lists.
        return RequestConfig.builder()
                .pageIndex(0)
                .enableLoadMore(false)
                .build();
    }

    private void initToolbar() {
        ToolbarHelper.create(activity, toolbar)
                .title("申领记录", true)
                .backArrow(true)
                .apply();
    }

    /**
     * The base's first argument, named tag here, is passed last to loadMjkList as (page, size,
     * tag).
     */
    @Override
    protected void loadData(int tag, int page, int size) {
        ((PersonPresenter) presenter).loadMjkList(page,size,tag);
    }
    /**
     * MjkXqActivity receives the row's id under the key applyId; it is started with startActivity,
     * so no result comes back to this fragment.
     */
    protected void openDetail(MjkModel item, int pos) {
        Intent intent = new Intent(activity, MjkXqActivity.class);
        intent.putExtra("applyId",item.getApplyId());
        ActivityUtils.startActivity(intent);
    }

    /**
     * 构建申领记录
     */
    protected MjkSljlAdapter createMjkSljlAdapter(){
        return new MjkSljlAdapter();
    }
    protected PersonPresenter newPresenter() {
        return new PersonPresenter();
    }

}
