/*
 * Hosts a list fragment for choosing a house-related item inside the base list screen, under a
 * toolbar. The title comes from the starting intent. Each start creates a fresh
 * SelectZzsbHourseFragment, and the list behaviour lives in that fragment.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.fragment.SelectZzsbHourseFragment;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 选择楼宇信息
 */

public class SelectHourseActivity extends BaseListActivity {
    @BindView(R.id.tool_bar) Toolbar toolBar;

    @Override
    protected BaseListFragment getFragment() {
        return createFragment();
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With no "title" extra the toolbar falls back to the street-selection title. For example,
        // a caller picking a building passes its own label instead.
        String title = getIntent().getStringExtra("title");
        title = title == null ? "选择街道" : title;
        ToolbarHelper.create(this, toolBar).backArrow(true).title(title, true).apply();
    }

    protected ZzsbPresenter createPresenter() {
        return new ZzsbPresenter();
    }

    protected SelectZzsbHourseFragment createFragment() {
        return new SelectZzsbHourseFragment();
    }
}
