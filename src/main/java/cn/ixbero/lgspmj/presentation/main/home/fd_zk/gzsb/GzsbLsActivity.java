/*
 * Hosts the fault declaration history: the list activity shell shows a GzsbLsFragment, uses a
 * plain BasePresenter and hides its own toolbar because the fragment's layout already has one.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;

public class GzsbLsActivity extends BaseListActivity {
    @Override
    protected BaseListFragment getFragment() {
        return createFragment();
    }

    protected GzsbLsFragment createFragment() {
        return new GzsbLsFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }
}
