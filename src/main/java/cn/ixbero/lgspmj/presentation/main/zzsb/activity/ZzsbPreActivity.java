/*
 * Puts a checkbox in front of two buttons, one for a new application and one for checking
 * progress. Ticking or unticking the box enables or disables both buttons. The ticked state is
 * stored under the shared-preferences key "read", so the next visit restores it. The buttons open
 * Zzsb1Activity and JdcxPreActivity.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ResourceUtils;
import com.briberel.comm.util.ToolbarHelper;

public class ZzsbPreActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.cb_check)
    AppCompatCheckBox cbCheck;

    @BindView(R.id.btn_add_sq)
    SuperButton btnAddSq;

    @BindView(R.id.btn_ckjd)
    SuperButton btnCkjd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzsb_pre;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this,toolBar).title("自主申请",true).backArrow(true).apply();
        // The listener is attached before the stored state is applied below, so a stored true runs
        // it and enables both buttons.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnAddSq.setEnabled(isChecked);
                btnCkjd.setEnabled(isChecked);
                // The progress button's text turns black when enabled and white when disabled.
                btnCkjd.setTextColor(ResourceUtils.getColor(isChecked?R.color.comm_black:R.color.comm_white));

                SPUtils.getInstance().put("read",isChecked);
            }
        });

        // setChecked fires the listener only when the state actually changes. With a stored or
        // default false, the buttons keep the state set in the layout.
        cbCheck.setChecked(SPUtils.getInstance().getBoolean("read",false));
    }

    @OnClick({R.id.btn_add_sq, R.id.btn_ckjd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_sq:
                ActivityUtils.startActivity(this,Zzsb1Activity.class);
                break;
            case R.id.btn_ckjd:
                ActivityUtils.startActivity(this,JdcxPreActivity.class);
                break;
        }
    }

    /**
     * Returns no presenter; nothing in this screen calls one.
     */
    protected ZzsbPresenter createPresenter() {
        return null;
    }
}
