/*
 * Hosts the visitor-record list. getFragment supplies an FkjlFragment through createFragment, the
 * presenter is a plain BasePresenter, and the activity toolbar is hidden because the fragment's
 * own layout carries a toolbar.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl;

import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.fragment.FkjlFragment;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;

public class FkjlActivity extends BaseListActivity {

    @Override
    protected BaseListFragment getFragment() {
        return createFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    /**
     * Subclasses can override this hook to supply a different fragment.
     */
    protected FkjlFragment createFragment() {
        return new FkjlFragment();
    }
}
