/*
 * Shows one tenant's details from the launching intent, lets users for whom UserModel.isWgb() is
 * true confirm the record, and drives a multi-step move-out flow through a ZkPresenter. Button
 * clicks start presenter calls tagged with task ids, and each result comes back through onSuccess,
 * which picks the next call or dialog by that id. The move-out path branches on whether the tenant
 * is a leader. A leader with other members present is sent to ExceptLeaderActivity; otherwise the
 * tenants are deleted and confirmWgb then runs with id 6. The shared wgbDetail field must be set
 * in initView before any click or callback uses it.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ExceptLeaderActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.WgbDetail;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ActivityHelper;
import com.briberel.comm.util.ImageLoader;
import com.briberel.comm.util.TextDrawableUtils;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

import java.util.List;

public class WgbDetailActivity extends BaseActivity {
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
    @BindView(R.id.sbtn_wgb)
    SuperButton sbtnWgb;

    /**
     * Tenant record taken from the intent in initView and read by every click handler and
     * presenter callback, so it must be non-null before they run.
     */
    WgbDetail wgbDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wgb_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        ToolbarHelper.create(this,toolBar).backArrow(true).title("租客信息",true).apply();

        // The caller must put a WgbDetail under the key "model"; the lines below dereference it
        // without a null check.
        wgbDetail = (WgbDetail) getIntent().getSerializableExtra("model");
        fiv_zj.setLookMode(true);
        // The lease section and the tv_zjz view are hidden on this screen whatever the record
        // holds.
        ll_zk.setVisibility(View.GONE);
        tv_zjz.setVisibility(View.GONE);
        form.fillData(wgbDetail,1);
        String img = wgbDetail.getPhoto();
        // An empty photo path leaves the picture untouched. Otherwise the stored relative path is
        // appended to the picture root.
        if (!StringUtils.isEmpty(img)){
            img = IxberoApplication.getPictureRoot()+img;
            ImageLoader.load(fiv_zj,img);
        }

        // The confirm button shows only when UserModel.isWgb() is true; onSuccess hides it again
        // once a confirmation succeeds.
        if (UserModel.isWgb()){
            sbtnWgb.setVisibility(View.VISIBLE);
        } else {
            sbtnWgb.setVisibility(View.GONE);
        }

        // Runs after form.fillData and looks up the call and SMS icons inside the form view.
        setupContactButtons();
    }

    /**
     * 设置联系按钮
     */
    private void setupContactButtons() {
        String phone = wgbDetail.getMobile();
        // With an empty mobile number the icons are neither shown nor given listeners, so they
        // keep whatever visibility the layout gives them.
        if (!TextDrawableUtils.isEmpty(phone)){
            // Copied to a final local so the anonymous listeners below can capture it.
            final String mobile = phone;
            ImageView imgCall = ButterKnife.findById(form,R.id.img_call);
            ImageView imgDx = ButterKnife.findById(form,R.id.img_dx);
            imgCall.setVisibility(View.VISIBLE);
            imgDx.setVisibility(View.VISIBLE);
            imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(IntentUtils.getCallIntent(mobile));
                }
            });

            imgDx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the SMS composer addressed to the number with an empty message body.
                    ActivityUtils.startActivity(IntentUtils.getSendSmsIntent(mobile,""));
                }
            });
        }
    }

    /**
     * Supplies the presenter that onSuccess and onViewClicked cast to ZkPresenter; returning
     * another type would make those casts fail.
     */
    protected ZkPresenter createPresenter() {
        return new ZkPresenter();
    }


    /**
     * Continues each flow by task id: 1 and 4 are lookups that open dialogs, 3 and 5 are deletions
     * followed by confirmWgb with id 6, 6 ends the move-out, and 2 ends a plain confirmation.
     * Example: a non-leader move-out goes 1, dialog, 3, 6, then finish.
     */
    @Override
    public void onSuccess(int taskId, Object obj) {
        if (taskId==2){
            ToastUtils.success("确认成功");
            sbtnWgb.setVisibility(View.GONE);

            //返回结果
            Intent in = new Intent();
            // Only this branch sets a result; the move-out branches finish without one, so their
            // caller gets RESULT_CANCELED.
            in.putExtra("result","true");
            setResult(RESULT_OK,in);
            finish();

        } else if(taskId==3 || taskId==5){
            ((ZkPresenter)presenter).confirmWgb(wgbDetail.getId(),6);
        }else if (taskId==6){
            // Reached after confirmWgb was issued with id 6 following either kind of deletion.
            ToastUtils.success("退租成功");
            finish();
        } else if (taskId==4){
            // Only the lookups tagged 1 and 4 call hideLoading here; the other ids do not.
            hideLoading(4);
            List members = (List)obj;
            // A null or empty list means no other members remain, so deleting the whole house is
            // offered instead of a handover.
            if (members!=null && members.size()>0){
                DialogUtils.showLeaseWarningDialog(this, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        Intent intent = new Intent(WgbDetailActivity.this,ExceptLeaderActivity.class);
                        // Extras go under "hourseId", "id" and "type" (2) as spelled here;
                        // whatever reads this intent has to use these exact keys.
                        intent.putExtra("hourseId",wgbDetail.getHouseId());
                        intent.putExtra("id",wgbDetail.getId());
                        intent.putExtra("type",2);
                        ActivityHelper.start(WgbDetailActivity.this,intent);
                        // This screen closes as soon as the other one is started, without setting
                        // a result.
                        finish();
                    }
                });
            } else {
                DialogUtils.showConfirmDialog(this, "确定将【" + wgbDetail.getName() + "】退租吗?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        //退租
                        ((ZkPresenter)presenter).deleteAllTenements(wgbDetail.getHouseId(),5);
                    }
                });
            }
        } else if (taskId==1){
            hideLoading(1);
            ZkModel zkModel = (ZkModel)obj;
            // Leaders go through the member lookup with id 4 before any deletion; other tenants go
            // straight to a confirm dialog.
            if (zkModel.isleader()){
                //领导
                ((ZkPresenter)presenter).loadZkListExceptLeader(wgbDetail.getHouseId(),4);
            } else {
                DialogUtils.showConfirmDialog(this, "确定将【" + wgbDetail.getName() + "】退租吗?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        //退租
                        ((ZkPresenter)presenter).deleteTenement(wgbDetail.getId(),3);
                    }
                });
            }

        }
    }

    @OnClick({R.id.sbtn_grtz, R.id.sbtn_wgb})
    public void onViewClicked(View view) {
        // Both buttons arrive here through the view binding: sbtn_grtz starts the move-out with
        // lookup id 1, and sbtn_wgb asks for confirmation before confirmWgb with id 2.
        switch (view.getId()) {
            case R.id.sbtn_grtz:
                //退租
                ((ZkPresenter)presenter).loadZkById(wgbDetail.getId(),1);
                break;
            case R.id.sbtn_wgb:
                DialogUtils.showConfirmDialog(this, "是否进行确认?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        //确认
                        ((ZkPresenter)presenter).confirmWgb(wgbDetail.getId(),2);

                    }
                });
                break;
        }
    }
}
