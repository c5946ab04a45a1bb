/*
 * Base for list screens with a keyword box: it keeps the list layout of its parent and adds a
 * search row. Each change to the keyword, after a 300 ms pause in typing, reloads the list through
 * refresh, and subclasses read the keyword field when they load.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import rx.functions.Action1;

import cn.ixbero.lgspmj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * A is the row adapter, T the item type and P the presenter; they are passed on to
 * BaseListFragment in its own order.
 */
public abstract class BaseListSeacherFragment<A extends BaseQuickAdapter<T, ? extends BaseViewHolder>, T, P extends BasePresenter> extends BaseListFragment<T, A, P> {
    @BindView(R.id.ll_searcher)
    LinearLayout ll_searcher;
    @BindView(R.id.et_keyword)
    EditText etKeyword;

    @Override
    protected void initView(View view, Bundle bundle) {
        super.initView(view, bundle);

        // Reload the list when the keyword changes. The initial emission is skipped before the
        // debounce, so text typed at once is not dropped with it.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(etKeyword)
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence value) {
                        onSearchChanged(value);
                    }

                    public void onSearchChanged(CharSequence s) {
                        // Any settled change reloads the list, including clearing the box.
                        refresh();
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list_seacher;
    }



}
