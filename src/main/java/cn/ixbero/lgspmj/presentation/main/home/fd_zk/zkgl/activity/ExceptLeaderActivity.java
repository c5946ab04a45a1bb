/*
 * Hosts a ZkOperationFragment under a toolbar and passes it the "hourseId", "id", "estateId" and
 * "type" extras of the starting intent. The fragment does the screen's work; this activity's
 * onSuccess ignores every result.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.ZkOperationFragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToolbarHelper;

public class ExceptLeaderActivity extends BaseActivity<ZkPresenter> {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar).backArrow(true).title("移交责任人", true).apply();
        // On recreation the fragment manager restores the fragment already added, so adding it
        // only on first creation avoids a second copy in fl_content. The extras are read only at
        // that point, and "type" defaults to 0 when absent.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                    ZkOperationFragment.newInstance(
                            getIntent().getStringExtra("hourseId"),
                            getIntent().getStringExtra("id"),
                            getIntent().getStringExtra("estateId"),
                            getIntent().getIntExtra("type", 0)
                    )).commit();
        }
    }

    protected ZkPresenter newPresenter() {
        return new ZkPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_except_leader;
    }

    @Override
    public void onSuccess(int what, Object respObj) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
