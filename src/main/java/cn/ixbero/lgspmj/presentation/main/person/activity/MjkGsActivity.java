/*
 * Runs the card loss-report screen. The user picks a card type, the presenter loads that type's
 * cards into a spinner, and submitting sends a loss report for the chosen card. Each request
 * carries a number that returns as dataType in onSuccess: 1 for the card list and 2 for the
 * report. A report reply shows a success toast and closes the screen. The first load and each
 * radio change both request with code 1, so the spinner holds whichever card-list reply arrives
 * last.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldRadioGroup;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.List;

public class MjkGsActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.fv_cardno)
    FieldView cardnoFieldView;
    @BindView(R.id.fv_type)
    FieldView fv_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mjk_gs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar)
                .title("门禁卡挂失", true)
                .backArrow(true)//返回箭头
                .menu(R.menu.menu_gsjl)
                .apply();
        // The action_sljl item opens GsljlActivity. Every menu click is reported as handled by
        // returning true.
        toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_sljl) {
                    ActivityUtils.startActivity(MjkGsActivity.this, GsljlActivity.class);
                }
                return true;
            }
        });
        // The first load uses the radio group's starting value, which must parse as an int;
        // Integer.parseInt throws NumberFormatException otherwise.
        int type = Integer.parseInt((String) fv_type.getValue());
        ((PersonPresenter) presenter).loadCardList(type, 1);
        fv_type.getFieldRadioGroup().setOnCheckChangeListener(new FieldRadioGroup.OnCheckChangeListener() {
            @Override
            public void onCheckChange(SelectOption option) {
                // Each option value is parsed as an int. Type 0 picks the first card label and any
                // other value picks the second, so "1" gives the second label.
                int type = Integer.parseInt(option.getValue());
                cardnoFieldView.setLabelName(type == 0 ? "门禁卡号" : "深圳通卡号");
                ((PersonPresenter) presenter).loadCardList(type, 1);
            }
        });
    }

    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void onSuccess(int dataType, Object response) {
        if (dataType == 1) {
            // An empty list raises a warning but is still passed to setData.
            List list = (List) response;
            if (list.size() == 0) {
                ToastUtils.warning("无卡信息");
            }
            cardnoFieldView.getFieldSpinner().setData(list);
        } else if (dataType == 2) {
            ToastUtils.success("挂失成功，请到门禁办理点免费补卡！");
            ActivityUtils.finishActivity(this);
        }
    }

    @OnClick(R.id.sbtn_submit)
    public void onViewClicked() {
        // StringUtils.isEmpty treats both null and "" as empty, so either one stops submission
        // with a warning.
        String cardNumber = (String) cardnoFieldView.getValue();
        if (StringUtils.isEmpty(cardNumber)) {
            ToastUtils.warning("请选择要挂失的卡");
            return;
        }
        // Request code 2 routes the reply to the success branch of onSuccess.
        int type = Integer.parseInt((String) fv_type.getValue());
        ((PersonPresenter) presenter).reportLossCard(cardNumber, type, 2);
    }
}
