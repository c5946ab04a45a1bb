package com.briberel.comm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briberel.comm.R;
import com.briberel.comm.base.list.RecyclerViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 列表Fragment的基类：下拉刷新、加载更多、空布局
 * <p>请求码：5678 刷新（第一页，结果替换列表），5679 加载更多（下一页，结果追加到列表）。
 * 子类在{@link #loadData(int, int, int)}里用传入的请求码发起请求，结果回到{@link #onSuccess}。
 * 页码、每页条数、是否可刷新/加载更多由{@link #getRequestConfig()}决定；放在{@link BaseListActivity}
 * 里时由它的开关决定刷新、加载更多和自动加载。
 * <p>默认布局是comm_fragment_base_list；子类的布局要包含comm_refresh_layout、comm_recycler_view和empty_retry_view（可include它）。
 */
public abstract class BaseListFragment<T, A, P extends BasePresenter> extends BaseFragment<P> {
    private static final int REFRESH = 5678;
    private static final int LOAD_MORE = 5679;

    protected A adapter;
    protected View rootView;
    protected RequestConfig config;
    /**
     * 1 once the last page request has ended with data or without a request (finishLoad 12 or
     * 13), 2 after it failed (11), 0 before that and while a refresh runs.
     */
    protected int loadState = 0;

    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private boolean loadMoreEnabled;
    private boolean autoLoad;
    /**
     * The next page that loading more asks for.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_fragment_base_list;
    }

    protected abstract A createAdapter();

    protected RequestConfig getRequestConfig() {
        return RequestConfig.builder().build();
    }

    /**
     * Requests page pageIndex with pageSize items under the request code what (5678 or 5679); the
     * result has to come back to onSuccess under the same code.
     */
    protected abstract void loadData(int what, int pageIndex, int pageSize);

    /**
     * 列表项点击，默认不处理
     */
    protected void onItemClick(T item, int position) {

    }

    /**
     * Called after every page load has ended, with the request code (5678 or 5679) of that load;
     * loadState tells whether it succeeded.
     */
    public void onPageChanged(int what) {

    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        config = getRequestConfig();
        boolean refreshEnabled = config.isRefreshEnabled();
        loadMoreEnabled = config.isLoadMoreEnabled();
        autoLoad = config.isAutoLoad();
        if (activity instanceof BaseListActivity && ((BaseListActivity) activity).listFragment == this) {
            // The host list activity decides; its flags repeat this config unless it overrides them.
            BaseListActivity host = (BaseListActivity) activity;
            refreshEnabled = host.isRefreshEnabled();
            loadMoreEnabled = host.isLoadMoreEnabled();
            autoLoad = host.isAutoLoad();
        }
        // autoRefresh loads the first page again every time the fragment starts or is shown.
        forceLoad = config.isAutoRefresh();
        pageIndex = config.getPageIndex();

        adapter = createAdapter();
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
        RecyclerView recyclerView = view.findViewById(R.id.comm_recycler_view);
        RecyclerViewHelper.setup(recyclerView, config.isDividerEnabled(), quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseListFragment.this.onItemClick((T) adapter.getItem(position), position);
            }
        });
        if (loadMoreEnabled) {
            quickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(LOAD_MORE, pageIndex, config.getPageSize());
                }
            }, recyclerView);
        } else {
            quickAdapter.setEnableLoadMore(false);
        }

        refreshLayout = view.findViewById(R.id.comm_refresh_layout);
        refreshLayout.setEnabled(refreshEnabled);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        emptyView = view.findViewById(R.id.empty_retry_view);
        emptyView.setVisibility(View.GONE);
        if (config.isEmptyRetryEnabled()) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
    }

    /**
     * First load, from BaseFragment's onStart or when a lazy fragment becomes visible.
     */
    @Override
    protected void loadData() {
        if (autoLoad) {
            refresh();
        }
    }

    /**
     * 刷新：重新请求第一页，结果替换列表
     */
    public void refresh() {
        loadState = 0;
        loadData(REFRESH, config.getPageIndex(), config.getPageSize());
    }

    /**
     * Ends the page load what: 11 failed, 12 completed with a page, 13 ended without a request
     * (the list stays as the subclass left it). Hides the refresh and load-more progress, shows
     * the empty view when the list has nothing, then calls onPageChanged.
     */
    protected void finishLoad(int what, int state) {
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
        refreshLayout.setRefreshing(false);
        loadState = state == 11 ? 2 : 1;
        if (what == LOAD_MORE) {
            if (state == 11) {
                quickAdapter.loadMoreFail();
            } else {
                quickAdapter.loadMoreComplete();
            }
        }
        emptyView.setVisibility(config.isShowEmpty() && quickAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        onPageChanged(what);
    }

    @Override
    public void onTaskStart(int taskId) {
        if (taskId == REFRESH) {
            // A pull shows its own progress; otherwise the config decides on the dialog.
            if (config.isShowLoading() && !refreshLayout.isRefreshing()) {
                showLoading(taskId, "请稍等...", config.isCancelable());
            }
        } else if (taskId != LOAD_MORE) {
            // The load-more footer shows the progress of the next page.
            super.onTaskStart(taskId);
        }
    }

    @Override
    public void onTaskNext(int taskId, Object data) {
        onSuccess(taskId, data);
    }

    @Override
    public void onTaskError(int taskId, String message, Throwable throwable) {
        super.onTaskError(taskId, message, throwable);
        if (taskId == REFRESH || taskId == LOAD_MORE) {
            finishLoad(taskId, 11);
        }
    }

    /**
     * 任务结果。5678的结果替换列表，5679的结果追加到列表，都须是List；其它请求码默认不处理
     */
    public void onSuccess(int what, Object data) {
        if (what != REFRESH && what != LOAD_MORE) {
            return;
        }
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
        List items = (List) data;
        int count = items == null ? 0 : items.size();
        if (what == REFRESH) {
            quickAdapter.setNewData(items);
            pageIndex = config.getPageIndex() + 1;
        } else {
            if (items != null) {
                quickAdapter.addData(items);
            }
            pageIndex++;
        }
        finishLoad(what, 12);
        // A page shorter than pageSize is the last one.
        if (loadMoreEnabled && count < config.getPageSize()) {
            quickAdapter.loadMoreEnd(true);
        }
    }
}
