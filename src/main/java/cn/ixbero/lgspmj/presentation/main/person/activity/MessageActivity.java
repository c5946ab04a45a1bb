/*
 * Shows MessageListFragment inside a BaseListActivity with refresh turned on, and gives the bound
 * toolbar a title and a back arrow. createPresenter passes the base class whatever
 * createAppBasePresenter returns, and in this class that value is null.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.presentation.main.message.MessageListFragment;

import com.briberel.comm.base.BaseListActivity;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToolbarHelper;

public class MessageActivity extends BaseListActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @Override
    protected BasePresenter createPresenter() {
        return createAppBasePresenter();
    }

    @Override
    protected BaseListFragment getFragment() {
        return createFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base setup runs before the bound toolbar is configured.
        super.initView(savedInstanceState);
        ToolbarHelper.create(this, toolBar).title("消息", true)
                .backArrow(true)//返回箭头
                .apply();
    }

    /**
     * getFragment delegates here, so a subclass can supply another list fragment.
     */
    protected MessageListFragment createFragment() {
        return new MessageListFragment();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Returns null unless a subclass overrides it, so createPresenter also yields null.
     */
    protected ErrorHandlingActivity createAppBasePresenter() {
        return null;
    }
}
