/*
 * Collects and submits a Zk person's details on a form built at run time. initView reads an
 * optional ZkDetailModel from the "zkdetail" extra and asks for option lists under code 1.
 * onSuccess for code 1 adds spinner, text, choice and date fields, and fills them from that detail
 * when one came in. The submit button checks the form and mobile number, then saves the model
 * under code 2 for a new entry or code 3 when a detail was given. onSuccess for those codes shows
 * a dialog and closes the screen. The detail field decides both the submit code and the fallback
 * tenement id.
 */
package cn.ixbero.lgspmj.presentation.main.home.zk.zkxx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.YzmActivity;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.dialog.TimePickerHelper;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.model.ZkDetailModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.config.Constants;
import com.briberel.comm.form.FieldSpinner;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ZkInputInfoActivity extends YzmActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.sbtn_submit)
    SuperButton sbtn_submit;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.fv_mobile)
    FieldView fvMobile;




    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper
                .create(this, toolBar)
                .title("完善信息", true)
                .backArrow(true).apply();

        // detail stays null when the extra is absent. Submit then uses code 2, and getTenementId
        // falls back to the user session.
        detail = (ZkDetailModel) getIntent().getSerializableExtra("zkdetail");
        ((ZkInputInfoPresenter) presenter).requestDict(1);

    }

    protected ZkInputInfoPresenter newPresenter() {
        return new ZkInputInfoPresenter();
    }

    private ZkDetailModel detail;

    @Override
    public void onSuccess(int requestCode, Object data) {
        if (requestCode == 1) {
            // The option lists are keyed by the upper-case dictionary names used below, such as
            // "JOBID".
            Map<String, List<SelectOption>> options = (Map<String, List<SelectOption>>) data;

            // Fields appear in the form in the order they are added here.
            addSpinnerFieldWithDefault("户籍地址类型", "REGISTERPLACE", options, true, "省外农村");
            addSpinnerField("婚姻状况", "MARRYID", options, true);
            addSpinnerField("文化程度", "EDULEVELID", options, true);
            addSpinnerFieldWithDefault("职        业", "JOBID", options, true, "工人");
            addSpinnerFieldWithDefault("居住处所类型", "DOMICILETYPE", options, true, "租赁房屋");

            form.addField(FieldView
                    .builder()
                    .type(1)
                    .key("company")
                    .label("工作单位")
                    .hint("请输入工作单位")
                    .showBottomLine(true)
                    .readOnly(false)
                    .labelWidth(SizeUtils.dp2px(80))
                    .required(true)
                    .enabled(true));

            addSpinnerFieldWithDefault("来自地区", "REFISTERADDRESSPRE", options, true, "大陆");

            addSpinnerFieldWithDefault("来深居住事由", "LEASEREASONID", options, true, "务工");

            addSpinnerFieldWithDefault("与户主关系", "LEASERELATIONID", options, true, "参照人");

            // A two-choice field whose options string carries the values 1 and 0.
            form.addField(FieldView
                    .builder()
                    .type(3)
                    .options("是_1,否_0")
                    .key("isdemobilizedman")
                    .label("是否复退军人")
                    .showBottomLine(true)
                    .readOnly(false)
                    .labelWidth(SizeUtils.dp2px(80))
            );

            addSpinnerField("政治面貌", "POLITICSID", options, false);

            addSpinnerField("行        业", "TRADEID", options, false);

            addSpinnerField("居住方式", "BIDEFASHION", options, false);

            addSpinnerField("职        称", "TECHTITLEID", options, false);

            form.addField(FieldView.builder()
                    .type(2)
                    .rightIcon(R.mipmap.comm_right_arrow)
                    .key("intime1")
                    .label("首次来深日期")
                    .hint("  请选择时间")
                    .showBottomLine(true)
                    .readOnly(false)
                    .labelWidth(SizeUtils.dp2px(80)));


            form.addField(FieldView
                    .builder()
                    .type(3)
                    .options("是_1,否_0")
                    .key("isinhabitation")
                    .label("是否告知办理居住证")
                    .showBottomLine(true)
                    .readOnly(false)
                    .labelWidth(SizeUtils.dp2px(80))
            );

            form.addField(FieldView
                    .builder()
                    .type(3)
                    .options("是_1,否_0")
                    .key("isaddressnot")
                    .label("是否告知地址改写")
                    .showBottomLine(true)
                    .readOnly(false)
                    .labelWidth(SizeUtils.dp2px(80))
            );


            addSpinnerField("生育动态", "PROCREATEDYNAMIC", options, false);

            addSpinnerField("避孕动态", "CONTRACEPTIVE", options, false);

            addSpinnerField("持卡动态", "CARDHOLDERS", options, false);


            // The date field is looked up after all fields are added. Its click opens the picker
            // at the field's current value.
            form.getField("intime1", 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker((FieldView) v);
                }
            });

            // Filling runs last so that every field added above can take its value from detail.
            if(detail!=null){
                form.fillData(detail,1);
            }

        } else if (requestCode == 2) {
            DialogUtils.showMessageDialog(this, "信息录入成功", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Marks the session's info as complete before leaving, in either branch.
                    UserSession.markInfoPerfect();
                    // When opened from the main screen it returns RESULT_OK and closes. Otherwise
                    // it starts MainActivity and closes both the login screen and itself.
                    if (getIntent().getBooleanExtra("isFromMain",false)) {
                        setResult(RESULT_OK);
                        ActivityUtils.finishActivity(ZkInputInfoActivity.this);
                    } else {
                        startActivity(new Intent(ZkInputInfoActivity.this, MainActivity.class));
                        ActivityUtils.finishActivity(LoginActivity.class);
                        ActivityUtils.finishActivity(ZkInputInfoActivity.this);
                    }
                }
            });

        }else if(requestCode == 3){
            DialogUtils.showMessageDialog(this, "信息修改成功", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ActivityUtils.finishActivity(ZkInputInfoActivity.this);
                }
            });
        }else {
            // Other codes, including 300 from the SMS request, go to the base class.
            super.onSuccess(requestCode, data);
        }
    }

    private void showDatePicker(final FieldView fieldView) {

        // The field's current text is parsed with the DATE format to preset the picker.
        Date time = TimeUtils.string2Date(((String) fieldView.getValue()),
                Constants.DateFormats.DATE);
        TimePickerHelper.showTimePicker(this,time, true, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The chosen date is written back in the same format it was read with, so
                // reopening the picker starts at that date.
                String newDate = TimeUtils.date2String(date, Constants.DateFormats.DATE);
                fieldView.setValue(newDate);
            }
        });

    }

    /**
     * Works like addSpinnerField, but hands defaultValue to the spinner along with the options
     * through setItems.
     */
    private void addSpinnerFieldWithDefault(String text, String key,
                                            Map<String, List<SelectOption>> options, boolean required, String defaultValue) {
        // The field is registered under the lower-case key, while its options are read with the
        // original key. For example, "JOBID" becomes the field "jobid" filled from
        // options.get("JOBID").
        FieldView.Builder builder = FieldView
                .builder()
                .type(4)
                .required(required)
                .key(key.toLowerCase())
                .label(text)
                .showBottomLine(true)
                .readOnly(false)
                .labelWidth(SizeUtils.dp2px(80))
                .enabled(true)
                .errorFormat("请输入,请选择,%s");
        form.addField(builder);
        // This cast holds only while a type 4 field is a FieldSpinner.
        FieldSpinner fieldSpinner = (FieldSpinner) builder.getField();
        fieldSpinner.setItems(options.get(key), defaultValue);
    }

    /**
     * Adds a spinner with no preset selection; its options go in through setData.
     */
    private void addSpinnerField(String text, String key, Map<String, List<SelectOption>> options, boolean required) {
        FieldView.Builder builder = FieldView
                .builder()
                .type(4)
                .required(required)
                .key(key.toLowerCase())
                .label(text)
                .showBottomLine(true)
                .readOnly(false)
                .labelWidth(SizeUtils.dp2px(80))
                .enabled(true)
                .errorFormat("请输入,请选择,%s");
        form.addField(builder);
        FieldSpinner fieldSpinner = (FieldSpinner) builder.getField();
        fieldSpinner.setData(options.get(key));
    }

    @OnClick({R.id.sbtn_submit, R.id.btn_verifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbtn_submit:

                // && short-circuits, so the mobile number is checked, and its toast shown, only
                // once the form passes validation.
                if (form.validate(1) && validateMobile()) {
                    // Builds the model from field group 1, the same group that was validated, then
                    // overwrites its tenement id.
                    ZkDetailModel model = form.getModel(ZkDetailModel.class, 1);
                    // The submit code is 3 when a detail was passed in and 2 otherwise, and that
                    // code picks the dialog onSuccess shows.
                    model.setTenementId(getTenementId());
                    ((ZkInputInfoPresenter) presenter).submitInfo(model,detail==null?2:3);
                }

                break;
            case R.id.btn_verifi:
                // The SMS request goes out only for a valid mobile number. It uses request code
                // 300, which onSuccess leaves to the base class.
                if (validateMobile()) {
                    ((ZkInputInfoPresenter) presenter).sendSmsCode(getTenementId(),(String) fvMobile.getValue(), 300);
                }
                break;
        }
    }

    /**
     * Picks the tenement id in this order: a non-empty "tenementId" extra, then the detail's id,
     * then the session user's id when no detail was given.
     */
    private String getTenementId(){
        String tenementId = getIntent().getStringExtra("tenementId");
        if(!StringUtils.isEmpty(tenementId)){
            return tenementId;
        }
        return detail==null?UserSession.getUser().getNotPertenementId():detail.getTenementId();
    }

    private boolean validateMobile() {
        // isMobileExact checks the whole value against a strict mobile-number pattern, and a
        // failing value shows a warning toast.
        if (!RegexUtils.isMobileExact((CharSequence) fvMobile.getValue())) {
            ToastUtils.warning("请输入正确的手机号");
            return false;
        } else {
            return true;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zk_input_info;
    }


}
