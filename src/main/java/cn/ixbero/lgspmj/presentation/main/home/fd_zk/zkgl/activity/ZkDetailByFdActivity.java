/*
 * Shows one tenant record, fetched by the "id" extra, and the actions allowed on it. ZkPresenter
 * loads the record with request flag 1, and onSuccess fills the form and sets zkModel. Buttons are
 * then shown or hidden from the record's flags and UserModel checks. Each action sends a presenter
 * request with its own flag: 2 for house-wide move-out, 3 for unbind, 4 for single move-out, 5 for
 * declare confirmation and 6 for grid confirmation. onSuccess switches on that flag. Screens
 * started with request code 1 close this one when they return RESULT_OK.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.permission.PermissionHelper;
import com.briberel.comm.permission.SimplePermissionCallback;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ActivityHelper;
import com.briberel.comm.util.TextDrawableUtils;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

/**
 * 租客信息详情
 */
public class ZkDetailByFdActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fiv_zj)
    SuperImageView fiv_zj;
    @BindView(R.id.fv_sztCardno)
    FieldView fv_sztCardno;
    @BindView(R.id.ll_zk)
    LinearLayout ll_zk;
    @BindView(R.id.tv_zjz)
    View tv_zjz;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.sbtn_qbtc)
    SuperButton sbtnQbtc;
    @BindView(R.id.sbtn_grtz)
    SuperButton sbtn_grtz;

    @BindView(R.id.sbtn_bd)
    SuperButton sbtn_bd;

    @BindView(R.id.sbtn_qrsb)
    SuperButton sbtnQrsb;
    @BindView(R.id.sbtn_wgb)
    SuperButton sbtnWgb;

    @BindView(R.id.sbtn_blxx)
    SuperButton sbtnBlxx;


    /**
     * Stays null until the flag 1 result arrives. onViewClicked refuses every action while it is
     * null, and the unbind and contact setup read it without a check, so they run only after it is
     * set.
     */
    ZkModel zkModel;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter. Every cast of presenter to ZkPresenter in this
        // class relies on that method returning a ZkPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zk_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requests this tenant's details with flag 1. The result arrives in onSuccess flag
        // 1, which fills the form and sets zkModel.
        ToolbarHelper
                .create(this, toolBar)
                .backArrow(true)
                .title("租客信息", true)
                .apply();

        ((ZkPresenter) presenter).loadZkById(getIntent().getStringExtra("id"), 1);

        //图片设为查看模式
        fiv_zj.setLookMode(true);
        // Both views are hidden on this screen whatever the loaded data holds.
        ll_zk.setVisibility(View.GONE);
        tv_zjz.setVisibility(View.GONE);

        //按租客数量和权限显示按钮
        if (getIntent().getIntExtra("dataSize", 0) > 1 && UserModel.canAddzkOrLookDedail()) {
            // Reached only when the caller passed a "dataSize" extra above 1 and the user has the
            // permission. The extra defaults to 0 when absent, so dataSize 1 or a missing extra
            // falls to the else branch and hides the button.
            sbtn_grtz.setVisibility(View.VISIBLE);
        } else {
            sbtn_grtz.setVisibility(View.GONE);
        }
        if (UserModel.canAddzkOrLookDedail()) {
            // Only ever made visible here. Without the permission the button keeps whatever
            // visibility the layout gives it.
            sbtn_bd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestStart(int flag) {
        if (flag == 1) {
            // Only the detail load gets this loading text. Other flags fall back to BaseActivity's
            // own handling.
            showLoading(flag, "请稍候", false);
        } else {
            super.onRequestStart(flag);
        }
    }

    protected ZkPresenter newPresenter() {
        return new ZkPresenter();
    }

    @Override
    public void onSuccess(int flag, Object obj) {
        if (flag == 1) {//获取租客详情
            zkModel = (ZkModel) obj;
            // The house id comes from the "hourseId" extra, not from the response. The house-wide
            // move-out request and the ExceptLeaderActivity intent both read it later.
            zkModel.setHouseId(getIntent().getStringExtra("hourseId"));
            form.fillData(zkModel, 1);
            fiv_zj.setImage(zkModel.getPhoto());
            if (zkModel.isleader() && UserModel.canAddzkOrLookDedail()) {
                // Only ever shown, never hidden. The sbtn_grtz branch of onViewClicked reads this
                // visibility to tell whether the record is a leader the user may manage.
                sbtnQbtc.setVisibility(View.VISIBLE);
            }
            // Hidden once the declaration is already confirmed, or when the user lacks the
            // permission. Otherwise it is shown.
            if (zkModel.isHasConfirmDeclare() || ! UserModel.canAddzkOrLookDedail()) {
                sbtnQrsb.setVisibility(View.GONE);
            } else{
                sbtnQrsb.setVisibility(View.VISIBLE);
            }

            // Shown only to a user for whom UserModel.isWgb() is true and whose record has no grid
            // confirmation yet.
            if(!UserModel.isWgb()|| zkModel.isHasWgbConfirm()){
                sbtnWgb.setVisibility(View.GONE);
            } else{
                sbtnWgb.setVisibility(View.VISIBLE);
            }

            // The card-number field is hidden when the record's card number is null or empty.
            fv_sztCardno.setVisibility(StringUtils.isEmpty(zkModel.getSztCardno())?View.GONE:View.VISIBLE);
            // Hidden only when all three photo flags are true. For example, if only the second
            // photo is missing, the button stays visible.
            if(zkModel.isHasPhoto()&&zkModel.isHasHeadport()&&zkModel.isHasPhoto2()){
                sbtnBlxx.setVisibility(View.GONE);
            }else{
                sbtnBlxx.setVisibility(View.VISIBLE);
            }

            // Also sets up the unbind control, so the contact and unbind setup both wait for the
            // loaded record.
            setupContactActions();
        } else if (flag == 2 || flag == 4) {//退租成功后关闭
            ToastUtils.success("退租成功");
            finish();
        } else if (flag == 3) {
            if ((boolean) obj) {
                ToastUtils.success("解绑成功");
                // After a successful unbind, the phone type is cleared in both the model and the
                // form field. Then the unbind control is re-evaluated with the new value.
                zkModel.setPhoneType("");
                form.getField("phoneType", 1).setValue(zkModel.getPhoneType());
                setupUnbindButton();
            } else {
                ToastUtils.warning("解绑失败");
            }
        } else if (flag == 5) {
            ToastUtils.success("确认申报成功");
            // The button is hidden locally after success rather than reloading the record.
            sbtnQrsb.setVisibility(View.GONE);
        } else if (flag == 6) {
            ToastUtils.success("确认成功");
            sbtnWgb.setVisibility(View.GONE);
        }
    }

    /**
     * 设置拨打电话和发送短信
     */
    private void setupContactActions() {
        // Kept final so both click listeners can capture the number.
        final String mobile = zkModel.getMobile();
        // With an empty number the call and SMS icons are left in their layout state and get no
        // listeners.
        if (!TextDrawableUtils.isEmpty(mobile)) {
            // The icons are looked up inside the form, because they belong to the form's inflated
            // fields rather than to this activity's bound views.
            ImageView imgCall = ButterKnife.findById(form, R.id.img_call);
            ImageView imgSms = ButterKnife.findById(form, R.id.img_dx);
            imgCall.setVisibility(View.VISIBLE);
            imgSms.setVisibility(View.VISIBLE);
            imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CALL_PHONE permission is requested on every tap. The call starts only in
                    // onGranted, and a cancel does nothing.
                    PermissionHelper.create(ZkDetailByFdActivity.this)
                            .requestPermissions(new SimplePermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            ActivityUtils.startActivity(IntentUtils.getCallIntent(mobile));
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    },
                                    "android.permission.CALL_PHONE");
                }
            });
            imgSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the SMS composer for the number with an empty body.
                    ActivityUtils.startActivity(IntentUtils.getSendSmsIntent(mobile, ""));
                }
            });
        }

        // Runs whether or not a mobile number exists.
        setupUnbindButton();
    }

    /**
     * 设置解绑按钮，显示逻辑
     * 1，已绑定才显示
     * 2，可添加或查看租客的用户才显示
     */
    private void setupUnbindButton() {
        // Called both after the detail load and after a successful unbind. setOnClickListener
        // replaces any earlier listener, so repeated calls do not stack handlers.
        String phoneType = zkModel.getPhoneType();
        TextView tvJb = ButterKnife.findById(form, R.id.tv_jb);
        if ("未绑定".equals(phoneType) || !UserModel.canAddzkOrLookDedail()) {
            tvJb.setVisibility(View.GONE);
        } else {
            tvJb.setVisibility(View.VISIBLE);
            tvJb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener reads zkModel when it is clicked. Confirming the dialog sends
                    // the unbind request with flag 3, which lands in onSuccess.
                    DialogUtils.showUnbindDialog(ZkDetailByFdActivity.this, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ((ZkPresenter) presenter).removeBindSn(zkModel.getId(), 3);
                        }
                    });
                }
            });
        }
    }

    /**
     * ZkDetailByFdActivity_ViewBinding routes clicks on all eight ids here.
     */
    @OnClick({R.id.sbtn_qbtc, R.id.sbtn_grtz, R.id.sbtn_qrsb, R.id.sbtn_wgb,
                    R.id.sbtn_bd, R.id.sbtn_update_hourse,R.id.sbtn_cptx,R.id.sbtn_blxx})
    public void onViewClicked(View view) {
        // Blocks every action until the flag 1 load has stored a record.
        if (zkModel == null) {
            ToastUtils.warning("获取租客详情失败,请检查网络是否通畅");
            return;
        }
        switch (view.getId()) {
            case R.id.sbtn_qbtc:
                // Confirming the dialog moves out every tenant of the house, using the house id
                // taken from the intent, with flag 2.
                DialogUtils.showEvictDialog(this, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //按房屋退租
                        ((ZkPresenter) presenter).deleteAllTenements(zkModel.getHouseId(), 2);
                    }
                });
                break;
            case R.id.sbtn_grtz:
                // This visibility was set in onSuccess from isleader() plus the permission. A
                // leader gets a warning first, then goes to ExceptLeaderActivity with the house
                // and tenant ids, and this screen finishes at once. Anyone else gets a plain
                // confirmation that moves out just this tenant with flag 4.
                if (sbtnQbtc.getVisibility() == View.VISIBLE) {
                    DialogUtils.showLeaseWarningDialog(this, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent(ZkDetailByFdActivity.this, ExceptLeaderActivity.class);
                                    intent.putExtra("hourseId", zkModel.getHouseId());
                                    intent.putExtra("id", zkModel.getId());
                                    ActivityHelper.start(ZkDetailByFdActivity.this, intent);
                                    finish();
                                }
                            }
                    );
                } else {
                    DialogUtils.showConfirmDialog(this, "确定将【" + zkModel.getName() + "】退租吗?", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //个人退租
                            ((ZkPresenter) presenter).deleteTenement(zkModel.getId(), 4);
                        }
                    });
                }
                break;
            case R.id.sbtn_bd://进入租客信息绑定界面
                // Opens the binding screen with the whole record and action 2. Like the other
                // screens started from this switch, it uses request code 1, so onActivityResult
                // treats all of them alike.
                Intent intent = new Intent(this, BindZkInfoActivity.class);
                intent.putExtra("zk", zkModel);
                intent.putExtra("action",2);
                startActivityForResult(intent, 1);
                break;
            case R.id.sbtn_qrsb://确认申报
                DialogUtils.showConfirmDialog(this, "确定申报该租客?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((ZkPresenter) presenter).confirmDeclare(zkModel.getId(), 5);
                    }
                });
                break;
            case R.id.sbtn_wgb://网格班用户确认
                DialogUtils.showConfirmDialog(this, "是否进行确认?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 网格班确认
                        ((ZkPresenter) presenter).confirmWgb(zkModel.getId(), 6);
                    }
                });
                break;
            case R.id.sbtn_update_hourse://修改房屋信息
                // The "estateId" extra is passed straight through from this screen's own intent.
                Intent update_hourse = new Intent(this, UpdateZkHourseActivity.class);
                update_hourse.putExtra("tenementId", zkModel.getId());
                update_hourse.putExtra("estateId", getIntent().getStringExtra("estateId"));
                startActivityForResult(update_hourse, 1);
                break;
            case R.id.sbtn_blxx:
                // sbtn_blxx and sbtn_cptx start the same picture screen with the same extra.
                Intent photo =new Intent(this, BindPictureActivity.class);
                photo.putExtra("zk", zkModel);
                startActivityForResult(photo, 1);
                break;
            case R.id.sbtn_cptx:
                Intent imgPhoto =new Intent(this, BindPictureActivity.class);
                imgPhoto.putExtra("zk", zkModel);
                startActivityForResult(imgPhoto, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any screen started with request code 1 closes this screen instead of
        // reloading it. Any other result leaves it open with the old data.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
