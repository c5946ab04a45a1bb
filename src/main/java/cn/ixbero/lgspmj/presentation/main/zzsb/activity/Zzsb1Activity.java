/*
 * Runs the self-declaration entry step: SMS verification of a mobile number, then opening the
 * tenant-entry screen with the form's values. requestSmsToken (code 300) resets the verified
 * state, and loginByCode (code 1) records the mobile number once the server reports success. After
 * that, Next skips login for the same number. A LabelPair arriving over EventBus saves the typed
 * code, and switching the user-type radio either restores it or clears it.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.YzmActivity;
import cn.ixbero.lgspmj.model.LabelPair;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.AddZkPreActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldRadioGroup;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自主申报
 */

public class Zzsb1Activity extends YzmActivity {
    @BindView(R.id.tool_bar) Toolbar toolBar;
    @BindView(R.id.sbtn_next) SuperButton sbtnNext;
    @BindView(R.id.fvMobile) FieldView fvMobile;
    @BindView(R.id.fvCode) FieldView fvCode;
    @BindView(R.id.form) FormLayout form;
    @BindView(R.id.fv_usertype) FieldView fv_usertype;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.tv_tips) TextView tv_tips;
    /**
     * Last LabelPair from the event bus. Its key is used as a verified mobile, its value is
     * compared with the radio option, and its extra holds the code text captured on arrival.
     */
    LabelPair pendingEvent;
    /**
     * Mobile that last passed loginByCode, or null. Next skips a second login only while the
     * mobile field still equals this value.
     */
    String verifiedMobile = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzsb1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar).backArrow(true).title("自主申请", true).apply();
        fv_usertype.getFieldRadioGroup().setOnCheckChangeListener(new FieldRadioGroup.OnCheckChangeListener() {
            @Override
            public void onCheckChange(SelectOption option) {
                // Option value "0" hides the tip. Any other value shows it.
                boolean isOwner = "0".equals(option.getValue());
                tv_tips.setVisibility(isOwner ? View.GONE : View.VISIBLE);
                // Restored only when the selected option's value equals the event's value.
                // Choosing any other option wipes the code and forces a fresh login on Next.
                if (pendingEvent != null) {
                    if (pendingEvent.getValue().equals(option.getValue())) {
                        et_code.setText(pendingEvent.getExtra());
                        verifiedMobile = pendingEvent.getKey();
                    } else {
                        et_code.setText("");
                        verifiedMobile = null;
                    }
                }
            }
        });
    }

    protected ZzsbPresenter createPresenter() {
        return new ZzsbPresenter();
    }

    private boolean isMobileValid() {
        String mobile = (String) fvMobile.getValue();
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.warning("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A new code invalidates any earlier verification. That is why the code box is emptied and
        // verifiedMobile reset before the user types the new code.
        if (requestCode == 300) {
            ToastUtils.success("验证码已发送");
            sbtnNext.setEnabled(true);
            et_code.requestFocus();
            et_code.setText("");
            verifiedMobile = null;
        } else if (requestCode == 1) {
            // The cast assumes request 1 always returns a UserModel. An unsuccessful result shows
            // the server message and leaves verifiedMobile unchanged.
            UserModel model = (UserModel) result;
            if (model.isSuccess()) {
                verifiedMobile = (String) fvMobile.getValue();
                openAddZk();
            } else {
                ToastUtils.warning(model.getMessage());
            }
        }
    }

    /**
     * Builds a ZkModel from the form's group-1 fields and passes it with fromZc=true. Unlike the
     * progress lookup, this screen stays on the back stack, so the user can return to it.
     */
    private void openAddZk() {
        Intent intent = new Intent(this, AddZkPreActivity.class);
        intent.putExtra("zk", (ZkModel) form.getModel(ZkModel.class, 1));
        intent.putExtra("fromZc", true);
        ActivityUtils.startActivity(this, intent);
    }

    @OnClick({R.id.btn_verifi, R.id.sbtn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verifi: //获取验证码
                if (isMobileValid()) {
                    String mobile = (String) fvMobile.getValue();
                    ((ZzsbPresenter) presenter).requestSmsToken(mobile, 300);
                }
                break;

            case R.id.sbtn_next: //下一步
                if (form.validate(1)) {
                    String mobile = (String) fvMobile.getValue();
                    // Example: after a successful login with a given number, pressing Next again
                    // with the same number opens the next screen directly. Editing the number
                    // forces loginByCode again.
                    if (!StringUtils.isEmpty(verifiedMobile) && verifiedMobile.equals(mobile)) {
                        openAddZk();
                    } else {
                        String code = (String) fvCode.getValue();
                        ((ZzsbPresenter) presenter).loginByCode(mobile, code, 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration here must be paired with the unregister in onDestroy. Otherwise the bus
        // keeps delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelPair lbp) {
        lbp.setExtra(et_code.getText().toString());
        pendingEvent = lbp;
    }
}
