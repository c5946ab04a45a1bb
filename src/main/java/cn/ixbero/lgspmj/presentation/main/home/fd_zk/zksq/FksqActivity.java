/*
 * Runs a visitor-access form. Loading the account's buildings fills in the building field when
 * there is exactly one; otherwise the user picks one from a dialog. Each chosen building triggers
 * a door-controller load into the spinner. The mobile field can be filled from contacts or past
 * visitors. Sending a valid mobile requests a dynamic password and opens the SMS app with it. Each
 * presenter call carries a request code that onSuccess and onRequestStart switch on, and
 * conditionModel, historyList and mobileView are shared between the click handlers and those
 * callbacks.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zksq;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.FkjlActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.SelectBuildDialogFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.permission.PermissionHelper;
import com.briberel.comm.permission.SimplePermissionCallback;
import com.briberel.comm.form.FieldSpinner;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ContactPicker;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor access screen. The user picks a building and a door controller, enters a mobile, then
 * requests a dynamic password and passes it to the SMS app. onSuccess routes results by
 * code: 1 buildings, 2 password, 3 history, -4 doors.
 */
public class FksqActivity extends BaseActivity {
    @BindView(R.id.tool_bar) Toolbar toolBar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fksq;
    }
    @BindView(R.id.form)
    FormLayout  form;
    @BindView(R.id.fv_building) FieldView fvBuilding;
    @BindView(R.id.fv_mjj) FieldView fvMjj;

    /**
     * Holds the paging conditions and the loaded building list; the building picker both receives
     * and returns it.
     */
    BuildPagerConditionModel conditionModel = new BuildPagerConditionModel();
    /**
     * Stays null until the first history request answers, so a null value means "not yet fetched",
     * not "empty".
     */
    List<String> historyList;
    @OnClick(R.id.btn_fasong)
    public void onViewClicked() {
        // The mobile is checked only after form validation passes. Only an exact mobile match
        // submits the form values under code 2, whose result onSuccess turns into an SMS.
        if(form.validate(1)){
            String mobile = (String)mobileView.getValue();
            if(RegexUtils.isMobileExact(mobile)){
                ((FksqPresenter) presenter).submitVisit(form.getValues(1),2);
            }else{
                ToastUtils.warning("请输入正确的手机号码");
            }

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this,toolBar)
                .backArrow(true)
                .title("访客授权",true)
                .menu(R.menu.menu_fkjl)
                .apply();

        toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId()==R.id.action_gzsb){
                    ActivityUtils.startActivity(FksqActivity.this, FkjlActivity.class);
                }
                return true;
            }
        });

        ((FksqPresenter) presenter).loadBuildingPage(conditionModel.getKeyword(),conditionModel.getPageIndex(),conditionModel.getPageSize(),1);


        // The send click, the history pick and the contact result all read this field, so it has
        // to be assigned here before any of them can run.
        mobileView =  form.getField("mobile",1);

    }

    protected FksqPresenter createPresenter() {
        return new FksqPresenter();
    }

    private void loadDoorsByBuilding(BuildingModel buildingModel){
        ((FksqPresenter) presenter).loadDoors(buildingModel,-4);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        if(what ==1 ){
            BuildingPagerModel model = (BuildingPagerModel)obj;
            // With no buildings the user is warned and conditionModel keeps its earlier contents.
            if(model == null || model.getData().size()== 0){
                ToastUtils.warningLong("您的账号下没有楼栋（或房屋）信息，请联系社区管理员（或房东）处理");
                return;
            }
            List<BuildingModel> datas = model.getData();
            // Stores the list and resets to page 1, so the model handed to the building picker
            // matches what was just loaded.
            conditionModel.setData(model.getData());
            conditionModel.setPageIndex(1);
            //获取第一条
            if(datas.size() == 1){
                BuildingModel data = datas.get(0);
                fvBuilding.setValue(data.getBuildingInfoName());
                //加载门禁机数据
                loadDoorsByBuilding(data);
            }

        }else if(what==2){
            String message = (String)obj;
            // Sends an SMS to the entered mobile, using the password message returned by the
            // server as the body, then closes the screen.
            ActivityUtils.startActivity(IntentUtils.getSendSmsIntent((String)form.getField("mobile", 0).getValue(),message));
            ToastUtils.success("发送成功");
            ActivityUtils.finishActivity(this);
        }else if(what == 3){
            // Cached so later taps on the history icon skip the request.
            historyList = (List<String>)obj;
            showHistory();
        }else if(what == -4){
            List doorModels = (List)obj;
            FieldSpinner fieldSpinner = (FieldSpinner) fvMjj.getDataView();
            if(doorModels.size() == 0){
                ToastUtils.warning("当前楼栋没有设置门禁机");
                // Setting an empty list clears doors left over from a previously chosen building.
                fieldSpinner.setData(new ArrayList());
            }else{
                fieldSpinner.setData(doorModels);
            }
        }

    }

    @Override
    public void onRequestStart(int what) {
        // Only the password request gets its own loading text; every other code uses the base
        // behaviour.
        if(what == 2){
            showLoading(what,"正在获取动态密码,请稍候...",true);
        }else{
            super.onRequestStart(what);
        }
    }

    @OnClick({R.id.fv_building,R.id.img_txl,R.id.img_ls})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fv_building:
                // The picker opens only for more than one building, because a single building is
                // already filled in and zero leaves nothing to choose.
                if(conditionModel.getData().size() > 1){
                    SelectBuildDialogFragment dialogFragment = SelectBuildDialogFragment.newInstance(conditionModel);

                    dialogFragment.setCallBack(new ResultCallback() {
                        @Override
                        public void callBack(Object t) {
                            // The dialog returns the condition model with selectIndex set. For
                            // example, selectIndex 2 picks the third building, whose name is shown
                            // and whose doors are then loaded.
                            FksqActivity.this.conditionModel = (BuildPagerConditionModel)t;

                            BuildingModel buildingModel = conditionModel.getData().get(conditionModel.getSelectIndex());
                            fvBuilding.setValue(buildingModel.getBuildingInfoName());
                            //加载门机数据
                            loadDoorsByBuilding(buildingModel);

                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "dialogfragment");
                }
                break;
            case R.id.img_txl:
               // The contact picker starts under request code 0 only after the contacts permission
               // is granted. Its result arrives in onActivityResult.
               PermissionHelper.create(this).requestPermissions(new SimplePermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(ContactPicker.pickContactIntent(), 0);
                    }
                },Manifest.permission.READ_CONTACTS);
                break;
            case R.id.img_ls:
                if(historyList == null){
                    ((FksqPresenter) presenter).loadVisitorHistory(3);
                }else{
                    showHistory();
                }

                break;
        }
    }
    private void showHistory(){
        if(historyList.size() == 0){
            ToastUtils.warning("没有历史访客记录");
        }else{
            DialogUtils.showSingleChoiceDialog(this, historyList,
                    new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView,
                                                   int index,
                                                   CharSequence txt) {
                            if (txt != null) {
                                // Copies the chosen past number into the mobile field; returning
                                // true accepts the selection.
                                mobileView.setValue(txt.toString());
                            }
                            return true;
                        }
                    });
        }

    }
    private FieldView mobileView;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String mobile=ContactPicker.getContactNumber(this ,data);
            // Spaces are stripped from the picked contact's number, so "138 0000 0000" becomes
            // "13800000000".
            if (mobile != null) mobileView.setValue(mobile.replace(" ",""));
        }
    }



}
