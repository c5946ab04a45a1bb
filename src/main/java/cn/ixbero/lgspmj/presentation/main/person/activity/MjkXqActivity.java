package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;

import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToolbarHelper;

/**
 * Read-only detail of one access-card application, loaded by the id passed in the intent extra
 * "applyId" (MjkSlActivity after a submit, MjkSljlFragment on a row tap).
 */
public class MjkXqActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mjk_xq;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar)
                .title("门禁卡申领详情", true)
                .backArrow(true)
                .apply();
        ((PersonPresenter) presenter).loadApply(getIntent().getStringExtra("applyId"), 1);
    }

    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void onSuccess(int what, Object data) {
        if (what == 1) {
            form.fillData(data, 1);
        }
    }
}
