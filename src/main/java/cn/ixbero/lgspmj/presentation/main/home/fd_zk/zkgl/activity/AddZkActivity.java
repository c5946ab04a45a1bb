/*
 * Second step of adding a ZkModel record: it takes the model passed under the "zk" extra, shows it
 * in a form, collects a card photo and a face photo, and on submit sends the edited model on to
 * BindZkInfoActivity. The incoming model is read in onSuccess(1), after the dictionary lists have
 * filled the nation, sex and card-type spinners, so the held model stays null until that response
 * arrives. While an ID number is typed, the sex field is set after a short pause. Submitting runs
 * three checks in turn: the face photo, form validation, then the model rules. A later
 * onSuccess(3) closes the screen with a toast.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.TimePickerHelper;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briberel.comm.config.Constants;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldRadioGroup;
import com.briberel.comm.form.FieldSpinner;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ActivityHelper;
import com.briberel.comm.util.TextDrawableUtils;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 添加租客-信息页
 */
public class AddZkActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Card photo picker. It stays editable unless onSuccess finds hascardno "1", which switches it
     * to look mode showing the model's photo.
     */
    @BindView(R.id.fiv_zj)
    SuperImageView fivZj;
    /**
     * Face photo picker. Submit is refused while it has no image path.
     */
    @BindView(R.id.faceImageView)
    SuperImageView faceImageView;
    @BindView(R.id.form)
    FormLayout mForm;
    /**
     * Filled automatically from the ID number: "1" for an odd sex digit, "2" for an even one.
     */
    @BindView(R.id.fv_sex)
    FieldView fv_sex;//性别
    /**
     * Its EditText feeds the debounced text stream set up in setupListeners.
     */
    @BindView(R.id.fv_cardno)
    FieldView fv_cardno;

    /**
     * Delegates to creatPresenter. initView and onSuccess cast presenter back to ZkPresenter, so
     * the two must agree.
     */
    @Override
    protected BasePresenter createPresenter() {
        return creatPresenter();
    }

    /**
     * Dictionaries are requested with code 1. The result arrives in onSuccess, which fills the
     * spinners and only then loads the incoming model.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each picker gets its own request code (1 here, 2 below). onActivityResult passes every
        // result to both.
        fivZj.setLookMode(false).setActivity(this).setRequestCode(1);
        faceImageView.setLookMode(false).setActivity(this).setRequestCode(2);
        setupListeners();
        ToolbarHelper.create(this, toolBar)
                .backArrow(true)
                .title("\u586b\u5199\u4fe1\u606f", true)
                .apply();

        ((ZkPresenter) presenter).requestDict(1);
    }

    /**
     * Runs once from initView. It wires both date fields to this activity's onClick, adds the
     * carrier fields and starts the ID-number watcher.
     */
    private void setupListeners() {
        FieldView fieldBirthday = mForm.getField("birthday", 0);
        FieldView field_checkindate = mForm.getField("checkindate", 0);
        fieldBirthday.setOnClickListener(this);
        field_checkindate.setOnClickListener(this);
        // Registers houseId, isleader and photo as type-5 form fields, so the values from fillData
        // can come back out through getModel.
        mForm.addField(FieldView.builder().type(5).key("houseId"));
        mForm.addField(FieldView.builder().type(5).key("isleader"));
        mForm.addField(FieldView.builder().type(5).key("photo"));
        // 证件号输入稳定后据此设置性别
        com.jakewharton.rxbinding.widget.RxTextView.textChanges((EditText) fv_cardno.getDataView())
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // ends with the screen: a number typed just before it closes must not reach unbound views
                .compose(this.<CharSequence>bindToLifecycle())
                .subscribe(sequence -> {
                    // Every settled value goes through updateSexFromIdCard. Text that matches
                    // neither ID format leaves the sex field unchanged.
                    updateSexFromIdCard(sequence);
                })
        ;
    }

    //根据身份证号
    private void updateSexFromIdCard(CharSequence cardno) {
        // A 15-digit number carries the sex digit last. Example: a number ending in 4 gives even,
        // so the field is set to "2".
        if (RegexUtils.isIDCard15(cardno)) {
            String sex = cardno.toString().substring(cardno.length() - 1, cardno.length());
            fv_sex.setValue(Integer.parseInt(sex) % 2 == 0 ? "2" : "1");
        } else if (RegexUtils.isIDCard18(cardno)) {
            // An 18-digit number uses the second-to-last character, because the last one can be a
            // letter. Example: a number ending in 25 reads 2, which is even, so "2".
            String sex = cardno.toString().substring(cardno.length() - 2, cardno.length() - 1);
            fv_sex.setValue(Integer.parseInt(sex) % 2 == 0 ? "2" : "1");
        }
    }

    /**
     * Builds the presenter handed to the base class.
     */
    protected ZkPresenter creatPresenter() {
        return new ZkPresenter();
    }

    /**
     * Incoming record from the "zk" extra. It is null until onSuccess(1) loads it, yet
     * onViewClicked and validateModel both read it.
     */
    private ZkModel model;

    /**
     * For what 1, obj is a map of lists keyed NATIONID, SEX and CARDTYPEID. For what 3, a
     * submission succeeded.
     */
    @Override
    public void onSuccess(int what, Object obj) {

        if (what == 1) {
            FieldView field_nation = mForm.getField("nationid", 1);
            HashMap<String, List> map = (HashMap<String, List>) obj;
            FieldSpinner dataView_nation = (FieldSpinner) field_nation.getDataView();
            dataView_nation.setData(map.get("NATIONID"));

            FieldSpinner dataView_sex = (FieldSpinner) mForm.getField("sex", 1).getDataView();
            dataView_sex.setItems(map.get("SEX"), null);


            FieldView cardtype = mForm.getField("cardtypeid", 1);
            FieldSpinner cardtypeFieldSpinner = (FieldSpinner) cardtype.getDataView();
            cardtypeFieldSpinner.setItems(map.get("CARDTYPEID"), null);


            FieldView hasCardno = mForm.getField("hascardno", 0);
            FieldView cause = mForm.getField("cause", 0);
            FieldRadioGroup radioGroup = (FieldRadioGroup) hasCardno.getDataView();
            // The model is read here rather than in initView, so fillData runs only after the
            // spinners hold their options.
            model = (ZkModel) getIntent().getSerializableExtra("zk");
            mForm.fillData(model, 0);

            // 从证件识别界面过来
            if (model.getCardtypeid() != null) {
                // A card type already chosen on the previous screen hides this field.
                // AddZkPreActivity passes null only for its last type option, which leaves the
                // field visible.
                cardtype.setVisibility(View.GONE);
            }

            // 有证
            if ("1".equals(model.getHascardno())) {
                // With a card on record, the has-card choice is hidden and the card photo becomes
                // read-only, showing the model's photo.
                hasCardno.setVisibility(View.GONE);
                fivZj.setLookMode(true).setImage(model.getPhoto());//图片
            } else {
                hasCardno.setVisibility(View.VISIBLE);
                // Without one, the choice stays visible and controls whether the cause field is
                // shown.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // "0" means no card, so the cause field appears. Any other value hides the
                        // field and empties it, so getModel does not pick up an old reason.
                        boolean noCard = "0".equals(radioGroup.getValue());

                        cause.setVisibility(noCard ? View.VISIBLE : View.GONE);

                        if (!noCard) {
                            cause.setValue("");
                        }
                    }
                });
            }
        } else if (3 == what) {
            // Result 3 ends the screen after a success toast.
            ToastUtils.success("\u63d0\u4ea4\u6210\u529f");
            ActivityUtils.finishActivity(this);
        }

    }


    /**
     * Opens the picker at the field's current value, parsed with the DATE format. The choice is
     * written back with that same format, whether or not haveTime is set.
     */
    private void showDatePicker(FieldView fieldTime, boolean haveTime) {
        TimePickerHelper.showTimePicker(this,
                TimeUtils.string2Date((String) fieldTime.getValue(), Constants.DateFormats.DATE),
                haveTime,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String formatDate = TimeUtils.date2String(date, Constants.DateFormats.DATE);
                        fieldTime.setValue(formatDate);
                    }
                });
    }

    /**
     * Checks run in order: face photo, form group 1, then validateModel. The first failure shows
     * its own warning and stops, and only a full pass opens the next screen.
     */
    @OnClick(R.id.sbtn_next)
    public void onViewClicked() {

        if (!validateFaceImage(faceImageView))
            return;

        if (mForm.validate(1)) {
            // getModel builds a fresh ZkModel from the form. This includes the houseId, isleader
            // and photo carrier fields that fillData filled from the incoming model.
            ZkModel zkModel = mForm.getModel(ZkModel.class, 0);
            if (validateModel(zkModel)) {
                // Both image paths come from the pickers and override whatever the form held for
                // photo.
                zkModel.setPhoto2(faceImageView.getImgPath());//人脸
                zkModel.setPhoto(fivZj.getImgPath());//证件照片
                // Headport has no form field, so it is copied straight from the incoming model.
                zkModel.setHeadport(model.getHeadport());
                Intent intent = new Intent(this, BindZkInfoActivity.class);
                intent.putExtra("zk", zkModel);
                ActivityHelper.start(this, intent);
            }

        }

    }

    /**
     * Returns false after a warning when the picker has no image path. Both null and empty paths
     * count as missing.
     */
    private boolean validateFaceImage(SuperImageView imgFace) {
        if (StringUtils.isEmpty(imgFace.getImgPath())) {
            ToastUtils.warning("\u8bf7\u4e0a\u4f20\u624b\u6301\u8bc1\u4ef6\u7167");
            return false;
        }

        return true;
    }

    /**
     * The parameter shadows the field. The birthday is checked on the form's model, but the leader
     * flag comes from the incoming model. A leader with an empty card number fails.
     */
    private boolean validateModel(ZkModel model) {
        if (!RegexUtils.isDate(model.getBirthday())) {
            ToastUtils.warning("\u51fa\u751f\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e");
            return false;
        }

        String idcard = model.getCardno();
        if (this.model.isleader() && TextDrawableUtils.isEmpty(idcard)) {
            ToastUtils.warning("\u623f\u95f4\u8d23\u4efb\u4eba\u5fc5\u987b\u8981\u8f93\u5165\u8bc1\u4ef6\u53f7");
            return false;
        }

        return true;
    }

    /**
     * Only the two date fields register this listener, so the cast holds. Birthday opens the
     * picker with time, checkindate without it, and any other name does nothing.
     */
    @Override
    public void onClick(View v) {
        FieldView fieldTime = (FieldView) v;
        String fieldName = fieldTime.getFieldName();
        switch (fieldName) {
            case "birthday":
                showDatePicker(fieldTime, true);
                break;
            case "checkindate":
                showDatePicker(fieldTime, false);
                break;
        }
    }

    /**
     * Both image views receive every result; the request codes 1 and 2 set in initView are what
     * tell them apart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fivZj.onImageResult(requestCode, resultCode, data);
        faceImageView.onImageResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_zk;
    }
}
