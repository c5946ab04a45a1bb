/*
 * Shows a paged list of Wgb records that the user steps through with previous and next buttons and
 * filters with a search box. A search edit or a resume calls refresh, which leads into loadData.
 * loadData sends the keyword and page to WgbPresenter. A result in onSuccess under code 5678 or
 * 5679 is stored in page, shown as a page label and passed to the base class as the item list. The
 * button handlers read page to pick the neighbouring page. Tapping an item opens the detail screen
 * with its position as the request code, and a returned result removes that item.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.wgb.activity.WgbDetailActivity;
import cn.ixbero.lgspmj.presentation.main.home.wgb.adapter.WgbAdapter;
import cn.ixbero.lgspmj.presentation.main.home.wgb.presenter.WgbPresenter;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.PageWgbModel;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.WgbDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToastUtils;

import java.util.concurrent.TimeUnit;

public class WgbListFragment extends BaseListFragment {


    @BindView(R.id.et_seacher)
    AppCompatEditText etSeacher;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_page)
    TextView tvPage;

    @Override
    protected void onItemClick(Object model, int position) {
            openDetail((WgbDetail) model,position);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    /**
     * Starts at page 0 and turns off load-more, because pages change through the buttons rather
     * than by scrolling.
     */
    @Override
    protected RequestConfig getRequestConfig() {
        return RequestConfig.builder().pageIndex(0).enableLoadMore(false).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wgb;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // the first emission is the initial text: it is skipped before the debounce, so text typed
        // at once is not dropped with it; only later edits reload
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(etSeacher).skip(1).debounce(800L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence text) {
                refresh();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, including after the detail
        // screen closes.
        refresh();
    }

    /**
     * The last page result received. It is null until the first page response, and while it is
     * null neither page button sends a request.
     */
    PageWgbModel page;

    @Override
    public void onSuccess(int requestCode, Object data) {
        if(requestCode == 5678 || requestCode == 5679){
            page = (PageWgbModel) data;
            // Page numbers are zero-based, so number 0 with 3 total pages shows as 第1页/共3页.
            tvPage.setText("第"+(page.getNumber()+1)+"页/共"+page.getTotalPages()+"页");
            // Only the content list goes to the base class, which fills the adapter from it.
            super.onSuccess(requestCode,page.getContent());
            return;
        }

       super.onSuccess(requestCode,data);
    }

    protected WgbPresenter newPresenter(){
        return new WgbPresenter();
    }

    protected  WgbAdapter newAdapter(){
        return new WgbAdapter();
    }

    /**
     * Reads the current search text as the keyword. Before the views are bound etSeacher is null,
     * and an empty keyword is sent.
     */
    @Override
    protected void loadData(int requestCode, int page, int pageSize) {
        ((WgbPresenter) presenter).loadPage(etSeacher==null?"":etSeacher.getText().toString(),page,pageSize,requestCode);
    }

    protected void openDetail(WgbDetail detail,int pos){
        Intent intent = new Intent(activity, WgbDetailActivity.class);
        intent.putExtra("model",detail);
        // The item position doubles as the request code that onActivityResult uses to find the
        // item to remove.
        startActivityForResult(intent,pos);
    }

    @OnClick({R.id.tv_pre, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pre:

                // On page 0 a toast says this is already the first page, and no request is made.
                if(page!=null && page.getNumber() == 0){
                    ToastUtils.normal("已经是第一页");
                    return;
                }

                if(page!=null){
                    loadData(5678,page.getNumber()-1,config.getPageSize());
                }
                break;
            case R.id.tv_next:

                if(page!=null){
                    // This is the last page when number+1 reaches the total. For example, number 2
                    // of 3 pages gives 3 <= 3, so a toast says it is the last page.
                    if(page.getTotalPages()<= page.getNumber()+1){
                        ToastUtils.normal("已经是最后一页");
                        return;
                    }
                    // Reuses request code 5678, so onSuccess updates page and the label just as it
                    // does for any page load.
                    loadData(5678,page.getNumber()+1,config.getPageSize());
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the request code is the item position; remove the item once the detail screen returns data
        if(data!=null){
            // The bounds check skips removal when the returned position is no longer inside the
            // adapter's current list.
            if(requestCode>=0 && requestCode< ((WgbAdapter)adapter).getData().size())
            ((WgbAdapter)adapter).remove(requestCode);
        }

    }
}
