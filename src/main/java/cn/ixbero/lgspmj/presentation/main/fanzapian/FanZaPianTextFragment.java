/*
 * Static page that only inflates fragment_fzp1: it has no presenter, since createAppPresenter
 * returns null, and its loadData and initView do nothing, so all of its content comes from the
 * layout.
 */
package cn.ixbero.lgspmj.presentation.main.fanzapian;

import android.os.Bundle;
import android.view.View;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.base.BaseFragment;
import com.briberel.comm.base.BasePresenter;

import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;

public class FanZaPianTextFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return createAppPresenter();
    }

    protected ErrorHandlingActivity createAppPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fzp1;
    }
}
