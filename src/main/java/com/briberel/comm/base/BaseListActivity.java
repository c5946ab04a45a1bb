/*
 * Hosts one list fragment under a toolbar. initView sets up the toolbar, then puts getFragment's
 * fragment into the container, replacing any fragment already there. The flag methods read
 * listFragment's config, so they work only after both have been set.
 */
package com.briberel.comm.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.briberel.comm.R;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 列表Activity的基类：标题栏加一个列表Fragment（{@link #getFragment()}）。
 * 标题栏tool_bar默认显示（标题为Activity的标题，带返回箭头），{@link #showToolbar()}返回false时隐藏。
 * 刷新、加载更多、自动加载的开关默认取Fragment的RequestConfig，子类重写后以子类为准。
 */
public abstract class BaseListActivity extends BaseActivity {
    /**
     * The fragment from getFragment, added in initView.
     */
    protected BaseListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_activity_base_list;
    }

    protected abstract BaseListFragment getFragment();

    protected boolean showToolbar() {
        return true;
    }

    /**
     * The fragment's initView reads these flags after it builds its config. Called earlier,
     * listFragment or its config is still null.
     */
    protected boolean isRefreshEnabled() {
        return listFragment.config.isRefreshEnabled();
    }

    protected boolean isLoadMoreEnabled() {
        return listFragment.config.isLoadMoreEnabled();
    }

    protected boolean isAutoLoad() {
        return listFragment.config.isAutoLoad();
    }

    /**
     * Subclasses call super first: the toolbar and the fragment are set up here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        if (showToolbar()) {
            ToolbarHelper.create(this, toolbar)
                    .title(String.valueOf(getTitle()), true)
                    .backArrow(true)
                    .apply();
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // Assigned before the transaction, so the fragment's listFragment == this check matches
        // when it initialises.
        listFragment = getFragment();
        // commit only schedules the transaction, so the fragment's views exist only after this
        // method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_list_container, listFragment)
                .commit();
    }
}
