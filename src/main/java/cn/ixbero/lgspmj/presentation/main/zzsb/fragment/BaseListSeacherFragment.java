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
 * List fragment with a keyword box. Subclasses such as SelectZzsbHourseFragment read etKeyword
 * when they build their request.
 */
public abstract class BaseListSeacherFragment<A extends BaseQuickAdapter<T, ? extends BaseViewHolder>, T, P extends BasePresenter> extends BaseListFragment<T, A, P> {
    @BindView(R.id.ll_searcher)
    LinearLayout ll_searcher;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    /**
     * Starts true so the first value delivered to call is dropped; every later value calls
     * refresh().
     */
    boolean skipFirstChange = true;

    @Override
    protected void initView(View view, Bundle bundle) {
        super.initView(view, bundle);

        // Reload the list when the keyword changes, ignoring the initial emission
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(etKeyword)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence value) {
                        onSearchChanged(value);
                    }

                    public void onSearchChanged(CharSequence s) {
                        // The flag flips only once, on the first value. Nothing in this class sets
                        // it back to true.
                        if (!skipFirstChange) {
                            refresh();
                        }else{
                            skipFirstChange = false;
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list_seacher;
    }



}
