/*
 * Shows the signed-in user's own tenant record, read from UserSession rather than requested from
 * the server. It hides two sections, shows the stored photo and fills the form from the session
 * user. The only action is unbinding. When ZkPresenter reports success with flag 3, the user goes
 * back to the login screen, and this screen and MainActivity close.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

/**
 * 租客信息
 */
public class ZkDetailByZkActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fiv_zj)
    SuperImageView fiv_zj;
    @BindView(R.id.ll_zk)
    LinearLayout ll_zk;
    @BindView(R.id.tv_zjz)
    View tv_zjz;
    @BindView(R.id.form)
    FormLayout form;
    /**
     * Read from the session in initView. The unbind setup and the form filling both depend on it
     * being set first.
     */
    UserModel userModel;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zk_detail_byzk;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper
                .create(this, toolBar)
                .backArrow(true)
                .title("租客信息", true)
                .apply();

        // Both views are hidden on this screen regardless of the data.
        ll_zk.setVisibility(View.GONE);
        tv_zjz.setVisibility(View.GONE);
        // Must be read before setupActions and the photo and form steps below, all of which use
        // it.
        userModel = UserSession.getUser();
        setupActions();
        String photo = userModel.getPhoto();
        // A null or empty photo leaves the image unset. Otherwise the stored relative path is
        // appended to the picture root.
        if (!StringUtils.isEmpty(photo)) {
            fiv_zj.setImage(IxberoApplication.getPictureRoot()+photo);
        }
        form.fillData(userModel, 1);
    }

    /**
     * 设置页面操作
     */
    private void setupActions() {
        // Unbinding is the only action this screen sets up.
        setupUnbindButton();
    }

    /**
     * 设置解绑按钮，显示逻辑
     * 1，已绑定才显示
     * 2，非房东用户才显示
     */
    private void setupUnbindButton() {
        String phoneType = userModel.getPhoneType();
        TextView tvJb = ButterKnife.findById(form, R.id.tv_jb);
        // Hidden when the phone type equals "未绑定" or UserModel.isFd() is true. Otherwise tapping
        // shows the unbind dialog.
        if ("未绑定".equals(phoneType) || UserModel.isFd()) {
            tvJb.setVisibility(View.GONE);
        } else {
            tvJb.setVisibility(View.VISIBLE);
            tvJb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Confirming unbinds the first entry of the user's tenement ids, with flag 3.
                    DialogUtils.showUnbindDialog(ZkDetailByZkActivity.this, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ((ZkPresenter) presenter).removeBindSn((String) userModel.getTenementIds().get(0), 3);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the ZkPresenter that the cast in the unbind callback relies on.
     */
    protected ZkPresenter newPresenter() {
        return new ZkPresenter();
    }
    @Override
    public void onSuccess(int flag, Object obj) {
        // Only the unbind result (flag 3) is handled. Other successful requests are ignored here.
        if (flag == 3) {
            if ((boolean) obj) {
                ToastUtils.success("解绑成功");
                // After a successful unbind, login opens, and both this screen and MainActivity
                // are finished.
                ActivityUtils.startActivity(this, LoginActivity.class);
                ActivityUtils.finishActivity(this);
                ActivityUtils.finishActivity(MainActivity.class);
            } else {
                ToastUtils.warning("解绑失败");
            }
        }
    }
}
