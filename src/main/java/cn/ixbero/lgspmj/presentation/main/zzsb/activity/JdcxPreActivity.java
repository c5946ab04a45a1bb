/*
 * Runs the progress-lookup step: the user enters a mobile number, confirms a request for an SMS
 * code, then submits the number and code for verification. Button taps reach onViewClicked, which
 * hands work to ZzsbPresenter with a request code of 300 (send code) or 1 (verify). Results come
 * back through onSuccess under the same code. Code 1 replaces this screen with the declaration
 * list for that mobile number.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 进度查询前步骤
 */

public class JdcxPreActivity extends BaseActivity {
    @BindView(R.id.tool_bar) Toolbar toolBar;
    @BindView(R.id.form) FormLayout form;
    @BindView(R.id.fvMobile) FieldView fvMobile;
    @BindView(R.id.fvCode) FieldView fvCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jdcx_pre;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar).backArrow(true).title("进度查询", true).apply();
    }

    protected ZzsbPresenter createPresenter() {
        return new ZzsbPresenter();
    }

    /**
     * Reads the mobile field and checks it with the library's exact mobile-number pattern. A
     * malformed or empty value shows a warning and returns false, so no SMS request is made.
     */
    private boolean isMobileValid() {
        String mobile = (String) fvMobile.getValue();
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.warning("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * The request code says which call finished. For code 1 the result object is never inspected,
     * so any successful verification opens the list.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == 300) {
            ToastUtils.success("验证码已发送,请稍后留意短信");
        } else if (requestCode == 1) {
            openZzsbList();
        }
    }

    /**
     * The mobile number goes to the list under the "mobile" extra. This screen finishes itself
     * before the list starts, so Back from the list skips the verification form.
     */
    private void openZzsbList() {
        Intent intent = new Intent(this, ZzsbListActivity.class);
        intent.putExtra("mobile", (String) fvMobile.getValue());
        ActivityUtils.finishActivity(this);
        ActivityUtils.startActivity(this, intent);
    }

    @OnClick({R.id.btn_verifi, R.id.sbtn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verifi:
                if (isMobileValid()) {
                    // The number is read again inside the confirm callback, so the value sent is
                    // whatever the field holds when the user confirms.
                    DialogUtils.showConfirmDialog(this, "确定要重新获取验证码吗？", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String mobile = (String) fvMobile.getValue();
                            ((ZzsbPresenter) presenter).sendSmsCode(mobile, 300);
                        }
                    });
                }
                break;

            case R.id.sbtn_query:
                // Only fields in validation group 1 are checked. If any fails, no verification
                // request is sent.
                if (form.validate(1)) {
                    String mobile = (String) fvMobile.getValue();
                    String code = (String) fvCode.getValue();
                    ((ZzsbPresenter) presenter).verifySmsCode(mobile, code, 1);
                }
                break;
        }
    }
}
