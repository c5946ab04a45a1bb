/*
 * Changes the signed-in user's password from old, new and repeated entries. The submit handler
 * checks the form and the match of the two new entries before calling
 * PasswordPresenter.changePassword. The reply reaches onSuccess as a JSONObject whose success flag
 * decides between a confirmation dialog and a warning with the server message, and the action
 * extra read in initData decides what the dialog's button does.
 */
package cn.ixbero.lgspmj.presentation.main.person.pwd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.MainActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd_again)
    EditText edtPwdAgain;

    /**
     * Taken from the action intent extra, defaulting to 1 when absent; 1 only closes this screen,
     * and any other value logs out and returns to login.
     */
    private int action;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        action = getIntent().getIntExtra("action", 1);
        initToolbar();
    }

    private void initToolbar() {
        ToolbarHelper.create(this, toolBar)
                .title("修改密码", true)
                .backArrow(true)
                .apply();
    }

    protected PasswordPresenter newPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The reply is cast to JSONObject without checking requestCode, since this screen sends
        // only one kind of request.
        JSONObject rs = (JSONObject) data;
        boolean isOK = rs.getBoolean("success");
        if (isOK) {
            DialogUtils.showMessageDialog(this, "修改成功，请重新登录", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // With action 1 the screen just closes; otherwise the session is ended,
                    // LoginActivity is started, and both this screen and MainActivity are finished
                    // so back does not return into the signed-in screens.
                    if (action == 1) {
                        ActivityUtils.finishActivity(UpdatePwdActivity.this);
                    } else {
                        UserSession.logout();
                        ActivityUtils.startActivity(UpdatePwdActivity.this, LoginActivity.class);
                        ActivityUtils.finishActivity(UpdatePwdActivity.this);
                        ActivityUtils.finishActivity(MainActivity.class);
                    }
                }
            });

        } else {
            // On failure the server's message field is shown as the warning.
            ToastUtils.warning(rs.getString("message"));
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Form rules run first; the check below only compares the text of the two new-password
        // boxes.
        if (!form.validate(1)) {
            return;
        }

        String newPassword = edtPwd.getText().toString();
        String newPasswordConfirm = edtPwdAgain.getText().toString();
        // Exact string comparison, so spaces count: "abc " and "abc" differ and block the request.
        if (!newPassword.equals(newPasswordConfirm)) {
            ToastUtils.warning("两次输入的密码不一致");
            return;
        }

        // Request code 1 comes back to onSuccess.
        String oldPassword = edtOldPwd.getText().toString();
        ((PasswordPresenter) presenter).changePassword(oldPassword, newPassword, 1);
    }
}
