package com.briberel.comm.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briberel.comm.R;
import com.briberel.comm.base.list.RecyclerViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import java.util.List;

/**
 * 带分页列表的对话框基类。子类在onCreateDialog里自己创建对话框（布局为{@link #getLayoutId}），
 * 布局里的列表id为comm_recycler_view。对话框创建后绑定ButterKnife并调用{@link #initView}，
 * 在其中按{@link #getRequestConfig}创建列表，{@link #createAdapter}。
 * 请求码：5678 刷新（第一页），5679 加载更多
 */
public abstract class BaseDialogFragment extends RxDialogFragment implements TaskView {
    protected AppCompatActivity activity;
    protected BasePresenter presenter;
    protected BaseQuickAdapter adapter;
    protected RequestConfig requestConfig;
    /**
     * The next page to request. It starts at the config's page index and advances with every page
     * that arrives.
     */
    protected int pageIndex;
    protected DialogHelper loadingDialog;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        activity = (AppCompatActivity) getActivity();
        loadingDialog = DialogHelper.create(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog from onCreateDialog already holds the layout, so the views are bound from it.
        View view = getDialog().getWindow().getDecorView();
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // super emits DESTROY first, so tasks bound by provideLifecycle complete before detachView.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract BaseQuickAdapter createAdapter();

    /**
     * 按请求码加载一页数据
     */
    protected abstract void loadData(int what, int pageIndex, int pageSize);

    protected BasePresenter createPresenter() {
        return null;
    }

    protected RequestConfig getRequestConfig() {
        return RequestConfig.builder().build();
    }

    /**
     * 点击列表项，默认不处理
     */
    protected void onItemClick(Object item, int position) {

    }

    /**
     * Subclasses set what the config and the adapter need before calling super.
     */
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        requestConfig = getRequestConfig();
        pageIndex = requestConfig.getPageIndex();
        adapter = createAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.comm_recycler_view);
        RecyclerViewHelper.setup(recyclerView, false, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseDialogFragment.this.onItemClick(adapter.getItem(position), position);
            }
        });
        // The listener also binds the adapter to the list; load-more is then switched per config.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(5679, pageIndex, requestConfig.getPageSize());
            }
        }, recyclerView);
        adapter.setEnableLoadMore(requestConfig.isLoadMoreEnabled());
        // A dialog opened on a list it was given keeps it; only an empty one loads its first page.
        if (requestConfig.isAutoLoad() && adapter.getData().isEmpty()) {
            refresh(5678);
        }
    }

    /**
     * Starts again from the config's page index.
     */
    public void refresh(int what) {
        pageIndex = requestConfig.getPageIndex();
        loadData(what, pageIndex, requestConfig.getPageSize());
    }

    /**
     * 5678 replaces the list and 5679 appends to it; a page shorter than the page size is the last.
     * Other codes are left to subclasses.
     */
    public void onDataLoaded(int what, Object data) {
        if (what == 5678 || what == 5679) {
            List list = (List) data;
            if (what == 5678) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            pageIndex++;
            if (list.size() < requestConfig.getPageSize()) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    protected void showLoading(final int taskId, String msg, boolean cancelable) {
        loadingDialog.show(presenter, taskId, msg, cancelable);
    }

    protected void hideLoading(int taskId) {
        loadingDialog.dismiss(taskId);
    }

    @Override
    public void onTaskStart(int taskId) {
        // The config decides whether this dialog's requests show a loading dialog.
        if (taskId > 0 && requestConfig.isShowLoading()) {
            showLoading(taskId, "请稍等...", true);
        }
    }

    @Override
    public void onTaskNext(int taskId, Object data) {
        onDataLoaded(taskId, data);
    }

    @Override
    public void onTaskError(int taskId, String message, Throwable throwable) {
        hideLoading(taskId);
        if (taskId == 5679) {
            adapter.loadMoreFail();
        }
        DialogHelper.toastError(message, throwable);
    }

    @Override
    public void onTaskComplete(int taskId) {
        hideLoading(taskId);
    }

    @Override
    public LifecycleTransformer provideLifecycle(int taskId) {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }
}
