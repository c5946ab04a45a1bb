/*
 * Shows the application list screen. The list base class drives loading through a ZzsbPresenter
 * and a ZzsbListFragment, which it gets from two overridable factory methods. Loading starts on
 * its own because auto-load is on.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;
import cn.ixbero.lgspmj.presentation.main.zzsb.fragment.ZzsbListFragment;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 申请单 列表
 */
public class ZzsbListActivity extends BaseListActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    protected BaseListFragment getFragment() {
        return createFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // super.initView runs first, so the base list setup is done before the toolbar gets its
        // back arrow and title.
        super.initView(savedInstanceState);
        ToolbarHelper.create(this, toolBar).backArrow(true).title("申请列表",true).apply();
    }

    /**
     * Factory hooks: a subclass can swap in another fragment or presenter without changing the
     * base-class overrides above.
     */
    protected ZzsbListFragment createFragment() {
        return new ZzsbListFragment();
    }

    protected ZzsbPresenter newPresenter() {
        return new ZzsbPresenter();
    }

}
