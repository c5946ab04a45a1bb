/*
 * Sets up the list screen titled 网格确认 by handing its base class a WgbListFragment and a
 * WgbPresenter and turning on load more.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.wgb.presenter.WgbPresenter;
import cn.ixbero.lgspmj.presentation.main.home.wgb.fragment.WgbListFragment;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToolbarHelper;

public class WgbListActivity extends BaseListActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * createPresenter and getFragment both delegate to the protected factories below, so a
     * subclass can swap in its own fragment or presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected BaseListFragment getFragment() {
        return createListFragment();
    }

    /**
     * 创建列表Fragment
     */
    protected WgbListFragment createListFragment() {
        return new WgbListFragment();
    }

    /**
     * 创建列表Presenter
     */
    protected WgbPresenter createListPresenter() {
        return new WgbPresenter();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The base setup runs first, then the bound toolbar gets its back arrow and title.
        super.initView(bundle);
        ToolbarHelper.create(this,toolBar).backArrow(true).title("网格确认",true).apply();
    }
}
