/*
 * Hosts AdvertisementListFragment as a BaseListActivity list screen backed by a PersonPresenter,
 * with refresh turned off and the base toolbar hidden.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import cn.ixbero.lgspmj.presentation.main.person.fragment.AdvertisementListFragment;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;

public class AdvertisementListActivity extends BaseListActivity {

    /**
     * The base class calls getFragment, which delegates to createFragment, so a subclass can swap
     * in a different fragment.
     */
    @Override
    protected BaseListFragment getFragment() {
        return createFragment();
    }

    protected AdvertisementListFragment createFragment() {
        return new AdvertisementListFragment();
    }

    /**
     * Returns a new PersonPresenter on each call.
     */
    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    /**
     * Returning false turns refresh off for this list.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * The fragment's layout brings its own tool_bar.
     */
    @Override
    protected boolean showToolbar() {
        return false;
    }
}
