/*
 * Shows one message. initView sets up the toolbar with a title and back arrow, then fills the
 * FormLayout from the Serializable extra "item" that MessageListFragment puts into the launching
 * Intent. The toolbar and form fields are assigned by MessagerDetailActivity_ViewBinding.
 */
package cn.ixbero.lgspmj.presentation.main.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.message.presenter.MessageListPresenter;

import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToolbarHelper;

public class MessagerDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;

    @Override
    protected BasePresenter createPresenter() {
        // Returns a MessageListPresenter through newPresenter, although nothing in this class
        // sends a request through it.
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        form.fillData(getIntent().getSerializableExtra("item"),1);
    }

    private void initToolbar() {
        ToolbarHelper.create(this, toolBar)
                .title("消息详情", true)
                .backArrow(true)
                .apply();
    }

    protected MessageListPresenter newPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messager_detail;
    }
}
