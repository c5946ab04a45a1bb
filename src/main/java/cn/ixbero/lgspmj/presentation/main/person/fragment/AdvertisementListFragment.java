/*
 * Shows a paged list of advertisement entries under a toolbar with a back arrow and an upload
 * button. BaseListFragment drives the screen through the hooks overridden here: it takes the
 * layout, presenter and adapter from them, reads paging settings from getRequestConfig, and calls
 * loadData, which forwards each page request to PersonPresenter.loadAdverList. The upload button
 * opens AdvertisementActivity, and onResume refreshes the list each time the fragment comes back
 * to the front.
 */
package cn.ixbero.lgspmj.presentation.main.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.presentation.main.person.activity.AdvertisementActivity;
import cn.ixbero.lgspmj.presentation.main.person.adapter.AdvertisementLsAdapter;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 广告列表
 */
public class AdvertisementListFragment extends BaseListFragment {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_upload)
    TextView tvUpload;


    @Override
    protected void onItemClick(Object data, int pos) {
        // Rows are cast to AdverModel, so the adapter must hold only AdverModel items or this
        // throws ClassCastException.
        onAdverItemClick((AdverModel) data,pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adver;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {

        return createAdvertisementAdapter();
    }

    @Override
    protected RequestConfig getRequestConfig() {
        // Paging starts at index 0 with load-more on, so the base list may call loadData again for
        // later pages.
        return RequestConfig.builder().pageIndex(0).enableLoadMore(true).build();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        ToolbarHelper.create(activity, toolbar)
                .title("多媒体列表", true)
                .backArrow(true)
                .apply();
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(activity, AdvertisementActivity.class);
            }
        });

    }

    protected AdvertisementLsAdapter createAdvertisementAdapter() {
        return new AdvertisementLsAdapter();
    }

    /**
     * The base passes (id, page, size) but loadAdverList takes (page, size, id), so the order is
     * changed here. The cast holds because createPresenter returns the PersonPresenter from
     * newPresenter.
     */
    @Override
    protected void loadData(int id,int page, int size) {
        ((PersonPresenter) presenter).loadAdverList(page,size,id);
    }
    protected PersonPresenter newPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which includes returning from AdvertisementActivity after the
        // upload button was used.
        refresh();
    }
    /**
     * Tapping a row does nothing here unless a subclass overrides this hook.
     */
    protected void onAdverItemClick(AdverModel item, int pos) {
    }
}
