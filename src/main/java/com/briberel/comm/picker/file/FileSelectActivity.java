/*
 * Hosts FileSelectFragment in a list screen with the base toolbar turned off; the fragment's
 * layout carries its own toolbar. Back presses go to the fragment first.
 */
package com.briberel.comm.picker.file;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;

public class FileSelectActivity extends BaseListActivity
{
    @Override
    protected BaseListFragment getFragment()
    {
        return createFragment();
    }
    protected FileSelectFragment createFragment()
    {
        return new FileSelectFragment();
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return new BasePresenter();
    }

    @Override
    protected boolean showToolbar()
    {
        return false;
    }
    @Override
    public void onSuccess(int what, Object data)
    {

    }
    @Override
    public void onBackPressed()
    {
        // The cast assumes listFragment is the FileSelectFragment made by createFragment. A true
        // result means the fragment consumed the back press, either by cancelling a search or by
        // going back one folder.
        if (((FileSelectFragment)listFragment).handleBack())
        {
            return;
        }

        super.onBackPressed();
    }

}
