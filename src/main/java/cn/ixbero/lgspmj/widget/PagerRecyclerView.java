/*
 * RecyclerView that drives paged loading for a BaseQuickAdapter: it asks its PageRequestListener
 * for a page, the owner reports progress through beginLoad, failLoad and completeLoad with the
 * same request code, and then hands the rows to addPage. pageIndex is the next page to request and
 * moves forward only when a load completes, so a failed page is requested again. bindAdapter must
 * run before any paging call. On a refresh, addPage must come before completeLoad, because old
 * rows are cleared only while pageIndex still equals firstPageIndex.
 */
package cn.ixbero.lgspmj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 带分页的recyclerview， 随便给个第一页索引都行。计算始终会加一页，加载空数据停止加载。监听页状态变化来自动显示空布局和错误布局
 **/
public class PagerRecyclerView extends RecyclerView implements BaseQuickAdapter.RequestLoadMoreListener {
    private int firstPageIndex = 0;
    private int pageSize = 100;
    private int pageIndex = firstPageIndex;

    protected View emptyView;
    protected View errorView;
    PageRequestListener pageListener;
    BaseQuickAdapter<BuildingModel, BaseViewHolder> adapter;

    public PagerRecyclerView(Context context) {
        super(context);
    }

    public PagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor creates the empty and error views; tapping the error view restarts
        // loading from the first page.
        emptyView = View.inflate(context, R.layout.comm_empty_view, null);
        errorView = View.inflate(context, R.layout.comm_error_view_no_icon, null);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    public void bindAdapter(BaseQuickAdapter adapter, PageRequestListener pageListener){
        setAdapter(adapter);
        this.adapter = adapter;
        this.pageListener = pageListener;

        adapter.setEnableLoadMore(true);
        // The second argument is the RecyclerView the adapter watches to trigger load-more.
        adapter.setOnLoadMoreListener(this, this);
        adapter.disableLoadMoreIfNotFullPage();
    }

    public void setPageSize(int pageSize){this.pageSize = pageSize;}

    public void setPageIndex(int pageIndex){this.pageIndex = pageIndex;}

    public int getPageSize(){return this.pageSize;}

    public int getPageIndex(){return this.pageIndex;}

    @Override
    public void onLoadMoreRequested() {
        // Stops when the last page came back short: with pageSize 100 and pageIndex 2, 200 rows
        // are expected, so 150 rows end loading while 200 rows request page 2; loadMoreEnd(true)
        // hides the end footer.
        if(adapter.getData().size() < pageSize * (pageIndex - firstPageIndex)) {
            adapter.loadMoreEnd(true);
        } else {
            notifyPageRequest(5889);
        }
    }

    protected void notifyPageRequest(int code){
        pageListener.onPageRequest(code, pageIndex, pageSize);
    }

    public void refresh(){
        // Reset before notifying, so the listener is asked for firstPageIndex.
        pageIndex = firstPageIndex;
        notifyPageRequest(5888);
    }

    public void beginLoad(int pageRquestCode){
        dispatchStatus(pageRquestCode, 10);
    }

    public void failLoad(int pageRquestCode){
        dispatchStatus(pageRquestCode, 11);
    }

    public void completeLoad(int pageRquestCode){
        dispatchStatus(pageRquestCode, 12);
    }

    // 请求码：5888 刷新，5889 加载更多；状态：10 开始，11 失败，12 完成
    private void dispatchStatus(int requestCode, int status){
        // Status 10 changes nothing, and codes other than these two are ignored.
        if(requestCode== 5888){
            switch (status){
                case 12:
                    pageIndex ++;
                    // An empty first page, once its load completes, shows emptyView.
                    if(adapter.getData().size() == 0) adapter.setEmptyView(emptyView);
                    break;
                case 11:
                    adapter.setEmptyView(errorView);
                    break;
            }
        } else if(requestCode == 5889){
            switch (status){
                case 12:
                    pageIndex ++;
                    adapter.loadMoreComplete();
                    break;
                case 11:
                    adapter.loadMoreFail();
                    break;
            }
        }
    }

    public void addPage(List<BuildingModel> newData){
        if(pageIndex == firstPageIndex){
            adapter.setNewData(null);
        }
        adapter.addData(newData);
    }

    public interface PageRequestListener{
        void onPageRequest(int requestCode, int pageIndex, int pageSize);
    }
}
