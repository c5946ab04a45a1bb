/*
 * Runs a self-service resident application form, either new or as an edit of the ZkModel passed in
 * the intent. initData reads that model and the update flag, sets up the three photo pickers and
 * the form listeners, then asks ZzsbPresenter for dictionary data. The presenter answers through
 * onSuccess with a page code: 1 for dictionaries, 2 after submitting, and -3 for earlier records
 * found by card number. Address fields form a chain from street to estate to building to house,
 * each picked in SelectHourseActivity. onActivityResult writes the chosen option and clears the
 * levels below it. isOwnerType decides whether the lease photo, check-in date and house are shown,
 * or whether several buildings may be picked instead.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.functions.Action1;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.dialog.TimePickerHelper;
import cn.ixbero.lgspmj.model.LabelPair;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.AddZkPreActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.SelectHourseModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.WgbBuilding;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.config.Constants.DateFormats;
import com.briberel.comm.form.FieldTextView;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.ActivityTransitions;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener only for the birthday and check-in date fields registered in
 * initForm. Button and address clicks go through the ButterKnife handler onViewClicked.
 */
public class Zzsb2Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.fv_cardno)
    FieldView fv_cardno;
    @BindView(R.id.fv_cardtypeid)
    FieldView fv_cardtypeid;
    @BindView(R.id.fv_hascardno)
    FieldView fv_hascardno;
    @BindView(R.id.fv_cause)
    FieldView fv_cause;
    @BindView(R.id.fiv_zj)
    SuperImageView fivZj;
    @BindView(R.id.fv_jd)
    FieldView fv_jd;
    @BindView(R.id.fv_xq)
    FieldView fv_xq;
    @BindView(R.id.fv_ld)
    FieldView fv_ld;
    @BindView(R.id.fv_fh)
    FieldView fv_fh;
    @BindView(R.id.ftv_fh)
    FieldTextView ftv_fh;
    @BindView(R.id.ftv_jd)
    FieldTextView ftv_jd;
    @BindView(R.id.ftv_xq)
    FieldTextView ftv_xq;
    @BindView(R.id.ftv_ld)
    FieldTextView ftv_ld;
    @BindView(R.id.form)
    FormLayout mForm;
    @BindView(R.id.fiv_zfht)
    SuperImageView fiv_zfht;
    @BindView(R.id.fv_dy)
    FieldView fv_dy;
    @BindView(R.id.fv_checkindate)
    FieldView fv_checkindate;
    @BindView(R.id.fv_sex)
    FieldView fv_sex;
    @BindView(R.id.fv_nationid)
    FieldView fv_nationid;
    @BindView(R.id.faceImageView)
    SuperImageView faceImageView;
    @BindView(R.id.ll_zfht)
    LinearLayout ll_zfht;
    /**
     * True when editing an existing application. It shows tv_sm, skips the photo checks and the
     * record lookup, changes the success dialog, and copies the id on submit.
     */
    boolean isUpdate;
    /**
     * Model taken from the "zk" extra. It supplies usertype, mobile, remarks, headport and id,
     * which the form itself does not hold.
     */
    private ZkModel zkModel;
    /**
     * usertype 为 "0"
     */
    boolean isOwnerType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzsb2;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent must carry "zk", because getUsertype is called on the result two lines below
        // with no null check.
        zkModel = (ZkModel) getIntent().getSerializableExtra("zk");
        this.isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        this.isOwnerType = "0".equals(zkModel.getUsertype());
        // Request codes 10, 11 and 12 give each photo picker its own result in onActivityResult.
        // They stay clear of the address picker codes 1 to 5.
        fivZj.setLookMode(false).setActivity(this).setRequestCode(10);
        faceImageView.setLookMode(false).setActivity(this).setRequestCode(11);
        fiv_zfht.setLookMode(false).setActivity(this).setRequestCode(12);
        // The tv_sm notice is visible only in update mode.
        tv_sm.setVisibility(!isUpdate ? View.GONE : View.VISIBLE);
        initForm();
        // The dictionary request that follows comes back as page 1 in onSuccess.
        ToolbarHelper.create(this, toolBar).backArrow(true).title("自主申请", true).apply();
        ((ZzsbPresenter) presenter).requestDict(1);

    }

    /**
     * Wires the two date fields, adds three fields of type 5 keyed houseId, isleader and photo for
     * the form's model mapping, and starts the card-number watcher. It then sets visibility from
     * the incoming model and isOwnerType.
     */
    private void initForm() {
        // Both date fields route to onClick(View), which dispatches on the field name.
        mForm.getField("birthday", 0).setOnClickListener(this);
        fv_checkindate.setOnClickListener(this);
        mForm.addField(FieldView.builder().type(5).key("houseId"));
        mForm.addField(FieldView.builder().type(5).key("isleader"));
        mForm.addField(FieldView.builder().type(5).key("photo"));
        //监听身份证号变化
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(((EditText) fv_cardno.getDataView()))
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                // ends with the screen: a number typed just before it closes must not reach unbound views
                .compose(this.<CharSequence>bindToLifecycle())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence cardNo) {
                        // Sex comes from one digit: index 14 of a 15-digit card or index 16 of an
                        // 18-digit card. Odd gives "1" and even gives "2", so a digit 7 sets "1".
                        // checkRecords runs even when neither pattern matches, so it sees every
                        // debounced text.
                        if (RegexUtils.isIDCard15(cardNo)) {
                            String s = cardNo.toString().substring(14, 15);
                            fv_sex.setValue(Integer.parseInt(s) % 2 == 0 ? "2" : "1");
                        } else if (RegexUtils.isIDCard18(cardNo)) {
                            String s = cardNo.toString().substring(16, 17);
                            fv_sex.setValue(Integer.parseInt(s) % 2 == 0 ? "2" : "1");
                        }
                        //根据身份证号查询，判断登记记录
                        checkRecords(cardNo.toString());
                    }
                });
        // The card type field is hidden whenever the model already has a card type id, whatever
        // its value.
        String cardtypeid = zkModel.getCardtypeid();
        if (cardtypeid != null) {
            fv_cardtypeid.setVisibility(View.GONE);
        }
        /**
         * 有无身份证
         */
        if ("1".equals(zkModel.getHascardno())) {
            // With hascardno "1", the yes/no choice is hidden and the card photo is locked to look
            // mode, showing the stored photo.
            fv_hascardno.setVisibility(View.GONE);
            fivZj.setLookMode(true).setImage(zkModel.getPhoto());
        } else {
            fv_hascardno.setVisibility(View.VISIBLE);
            // The reason field appears only when the choice's value is "0". Otherwise it is
            // emptied, so the hidden field holds no leftover text.
            fv_hascardno.getFieldRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    boolean value = "0".equals(fv_hascardno.getValue());
                    fv_cause.setVisibility(value ? View.VISIBLE : View.GONE);
                    if (!value) {
                        fv_cause.setValue("");
                    }
                }
            });
        }
        // These three views are shown only for isOwnerType, and checkLeaseImage reads ll_zfht's
        // visibility.
        ll_zfht.setVisibility(isOwnerType ? View.VISIBLE : View.GONE);
        fv_checkindate.setVisibility(isOwnerType ? View.VISIBLE : View.GONE);
        fv_fh.setVisibility(isOwnerType ? View.VISIBLE : View.GONE);
    }

    /**
     * 检测登记记录
     */
    private void checkRecords(String cardNo) {
        // A lookup by card number happens only for a new owner-type application with non-empty
        // text. Its result comes back in onSuccess as page -3.
        if (!isOwnerType) return;
        if (isUpdate) return;
        if (StringUtils.isEmpty(cardNo)) {
            return;
        }
        ((ZzsbPresenter) presenter).loadWgbBuildings(cardNo, -3);
    }


    /**
     * Every call on presenter in this class casts it to ZzsbPresenter, which depends on this
     * factory.
     */
    protected ZzsbPresenter createPresenter() {
        return new ZzsbPresenter();
    }

    /**
     * A null building leaves the address fields untouched. Each level gets a SelectOption made
     * from a display name and an id.
     */
    private void fillBuilding(WgbBuilding wgbBuilding) {
        if (wgbBuilding == null) return;
        fv_jd.setValue(new SelectOption(wgbBuilding.getStreetName(), wgbBuilding.getStreetId()));
        fv_xq.setValue(new SelectOption(wgbBuilding.getEstateName(), wgbBuilding.getEstateId()));
        fv_ld.setValue(new SelectOption(wgbBuilding.getBuildingAddr(), wgbBuilding.getBuildingInfoId()));
        fv_fh.setValue(new SelectOption(wgbBuilding.getHouseName(), wgbBuilding.getHouseId()));
    }

    @SuppressWarnings("all")
    @Override
    public void onSuccess(int page, Object data) {
        // Page 1 is the form data requested in initData. The spinner options are set before fillData
        // fills the model into the form.
        if (page == 1) {
            // The dictionaries come as a raw map keyed NATIONID, SEX and CARDTYPEID. The spinners
            // are filled before fillData so the model's codes can be matched to options.
            HashMap map = (HashMap) data;
            fv_nationid.getFieldSpinner().setData((List) map.get("NATIONID"));
            fv_sex.getFieldSpinner().setData((List) map.get("SEX"));
            fv_cardtypeid.getFieldSpinner().setData((List) map.get("CARDTYPEID"));
            mForm.fillData(zkModel, 0);
            // A non-owner edit can hold several buildings, which are merged into one option. For
            // items "A" with id 7 and "B" with id 9, this gives "A,B" and "7,9", with the street
            // and estate taken from the first item.
            if (!isOwnerType && isUpdate) {
                List<WgbBuilding> wgbBuildings = zkModel.getBuildInfoList();
                // The early return is required: with an empty list joinedBuilding stays null and
                // substring(0, -1) would throw.
                if (wgbBuildings == null || wgbBuildings.size() == 0) return;
                StringBuilder buildingAddr = new StringBuilder();
                StringBuilder buildingInfoId = new StringBuilder();
                WgbBuilding joinedBuilding = null;
                for (WgbBuilding item : wgbBuildings) {
                    if (joinedBuilding == null) {
                        joinedBuilding = new WgbBuilding();
                        joinedBuilding.setStreetName(item.getStreetName());
                        joinedBuilding.setStreetId(item.getStreetId());
                        joinedBuilding.setEstateName(item.getEstateName());
                        joinedBuilding.setEstateId(item.getEstateId());
                    }
                    buildingAddr.append(item.getBuildingAddr() + ",");
                    buildingInfoId.append(item.getBuildingInfoId() + ",");
                }
                // length - 1 drops the trailing comma left by the loop.
                joinedBuilding.setBuildingAddr(buildingAddr.substring(0, buildingAddr.length() - 1));
                joinedBuilding.setBuildingInfoId(buildingInfoId.substring(0, buildingInfoId.length() - 1));
                fillBuilding(joinedBuilding);
            } else {
                // All other cases use the model's single house record, which fillBuilding ignores
                // when it is null.
                fillBuilding(zkModel.getHouseInfo());
            }
        } else if (2 == page) {
            // For a new application, confirming the dialog closes this screen and posts a
            // LabelPair of mobile and usertype on EventBus. It also closes AddZkPreActivity and
            // opens ZzsbListActivity for that mobile.
            if (!isUpdate) {
                DialogUtils.showMessageDialog(this, "您提交的申请已保存，管理员审核后会短信通知您", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityUtils.finishActivity(Zzsb2Activity.this);
                        EventBus.getDefault().post(new LabelPair(zkModel.getMobile(), zkModel.getUsertype()));
                        ActivityUtils.finishActivity(AddZkPreActivity.class);
                        Intent intent = new Intent(Zzsb2Activity.this, ZzsbListActivity.class);
                        intent.putExtra("mobile", zkModel.getMobile());
                        ActivityUtils.startActivity(intent);
                    }
                });
            } else {
                // An edit returns RESULT_OK to the caller after the dialog is confirmed.
                DialogUtils.showMessageDialog(this, "提交成功", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setResult(RESULT_OK);
                        ActivityUtils.finishActivity(Zzsb2Activity.this);
                    }
                });
            }
        } else if (page == -3) {
            // A null or empty record list shows nothing. Otherwise a dialog that cannot be
            // cancelled lists the records with the first one preselected, and the chosen record's
            // address goes into the form through fillBuilding.
            if (data == null) return;
            final List<WgbBuilding> records = (List<WgbBuilding>) data;
            if (records.size() > 0) {
                new MaterialDialog.Builder(this).items(records)
                        .cancelable(false)
                        .title("系统检测到您有登记记录，您目前是否居住在以下地址？")
                        .autoDismiss(true).itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        WgbBuilding wgbBuilding = records.get(which);
                        fillBuilding(wgbBuilding);
                        return true;
                    }
                }).positiveText("确认")
                        .negativeText("取消")
                        .show();
            }
        }
    }


    /**
     * Opens the picker at the field's current value, parsed with DateFormats.DATE. The chosen date
     * is written back in the same format. limit is true for birthday and false for check-in date.
     */
    private void showDatePicker(final FieldView fieldView, boolean limit) {
        Date date = TimeUtils.string2Date((String) fieldView.getValue(), DateFormats.DATE);
        TimePickerHelper.showTimePicker(this, date, limit, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = TimeUtils.date2String(date, DateFormats.DATE);
                fieldView.setValue(dateStr);
            }
        });
    }

    /**
     * Each address level needs its parent picked first. Request codes are 4 for street, 1 for
     * estate, 2 or 5 for building, and 3 for house. The type extra is 3, 0, 1 and 2 respectively.
     */
    @OnClick({R.id.fv_ld, R.id.fv_xq, R.id.fv_jd, R.id.fv_fh, R.id.sbtn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fv_fh:
                Intent fh = new Intent(this, SelectHourseActivity.class);
                fh.putExtra("type", 2);
                // The house picker gets the building id and unit. It is stopped with a warning if
                // no building is chosen.
                fh.putExtra("selectId", (String) fv_fh.getValue());
                fh.putExtra("title", ftv_ld.getText().toString());
                String id = (String) fv_ld.getValue();
                if (StringUtils.isEmpty(id)) {
                    ToastUtils.warning("请先选择楼栋");
                    return;
                }
                fh.putExtra("id", id);
                fh.putExtra("unitId", (String) fv_dy.getValue());
                startActivityForResult(fh, 3);
                ActivityTransitions.slideIn(this);
                break;
            case R.id.fv_jd:
                Intent intent = new Intent(this, SelectHourseActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("selectId", (String) fv_jd.getValue());
                startActivityForResult(intent, 4);
                ActivityTransitions.slideIn(this);
                break;
            case R.id.fv_xq:
                Intent intent1 = new Intent(this, SelectHourseActivity.class);
                String streetId = (String) fv_jd.getValue();
                if (StringUtils.isEmpty(streetId)) {
                    ToastUtils.warning("请先选择街道");
                    return;
                }
                intent1.putExtra("type", 0);
                intent1.putExtra("selectId", (String) fv_xq.getValue());
                intent1.putExtra("id", streetId);
                intent1.putExtra("title", ftv_jd.getText().toString());
                startActivityForResult(intent1, 1);
                ActivityTransitions.slideIn(this);
                break;
            case R.id.fv_ld:
                Intent intent2 = new Intent(this, SelectHourseActivity.class);
                // streetId is reused here and holds the estate id, which the building picker
                // receives as "id".
                streetId = (String) fv_xq.getValue();
                if (StringUtils.isEmpty(streetId)) {
                    ToastUtils.warning("请先选择小区");
                    return;
                }
                intent2.putExtra("type", 1);
                intent2.putExtra("selectId", (String) fv_ld.getValue());
                intent2.putExtra("selectNames", ftv_ld.getText().toString());
                intent2.putExtra("id", streetId);
                // A non-owner may pick up to 6 buildings. That result comes back under code 5 as
                // joined ids and names rather than a SelectHourseModel.
                if (!isOwnerType) {
                    intent2.putExtra("maxNum", 6);
                }
                intent2.putExtra("title", ftv_xq.getText().toString());
                startActivityForResult(intent2, !isOwnerType ? 5 : 2);
                ActivityTransitions.slideIn(this);
                break;
            case R.id.sbtn_submit:
                // Photo checks apply only to new applications. Both checks always run in this
                // order, so only the first missing photo is reported.
                if (isUpdate || (checkFaceImage(faceImageView) && checkLeaseImage())) {
                    if (mForm.validate(1)) {
                        // A fresh model is built from the form, and the local name hides the
                        // field. this.zkModel supplies usertype, mobile, remarks, headport and, on
                        // edit, the id.
                        ZkModel zkModel = mForm.getModel(ZkModel.class, 0);
                        zkModel.setPhoto3(fiv_zfht.getImgPath());
                        zkModel.setPhoto2(faceImageView.getImgPath());
                        zkModel.setHeadport(this.zkModel.getHeadport());
                        zkModel.setPhoto(fivZj.getImgPath());
                        if (!isOwnerType) {
                            String buildingIds = (String) fv_ld.getValue();
                            // The comma-joined building ids are split into a list, so "7,9"
                            // becomes ["7", "9"].
                            zkModel.setBuildIdList(Arrays.asList(buildingIds.split(",")));
                        }
                        zkModel.setUsertype(this.zkModel.getUsertype());
                        zkModel.setMobile(this.zkModel.getMobile());
                        zkModel.setRemarks(this.zkModel.getRemarks());
                        if (isUpdate) {
                            zkModel.setId(this.zkModel.getId());
                        }
                        ((ZzsbPresenter) presenter).submitZk(zkModel, 2);
                    }
                }
                break;
        }
    }

    /**
     * Returns false with a warning toast when no hand-held card photo has been picked.
     */
    private boolean checkFaceImage(SuperImageView faceImageView) {
        if (StringUtils.isEmpty(faceImageView.getImgPath())) {
            ToastUtils.warning("请上传手持证件照");
            return false;
        }
        return true;
    }

    private boolean checkLeaseImage() {
        String imgPath = fiv_zfht.getImgPath();
        // The lease photo is required only while ll_zfht is visible, which is for owner type only.
        if (ll_zfht.getVisibility() == View.VISIBLE && StringUtils.isEmpty(imgPath)) {
            ToastUtils.warning("请上传租房合同或押金单照片");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // The cast holds only because just the two date FieldViews are registered with this
        // listener.
        FieldView fieldView = (FieldView) view;
        String fieldName = fieldView.getFieldName();
        switch (fieldName) {
            case "checkindate":
                showDatePicker(fieldView, false);
                break;
            case "birthday":
                showDatePicker(fieldView, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to all three image views. Their request codes 10 to 12, set in
        // initData, must not overlap the picker codes 1 to 5.
        fivZj.onImageResult(requestCode, resultCode, data);
        faceImageView.onImageResult(requestCode, resultCode, data);
        fiv_zfht.onImageResult(requestCode, resultCode, data);
        // Code 5 carries plain "selectIds" and "selectNames" strings. Codes 1 to 4 carry a
        // SelectHourseModel. Codes 10 to 12 fall through both branches.
        if (data != null && requestCode == 5) {
            String selectedIds = data.getStringExtra("selectIds");
            String selectedNames = data.getStringExtra("selectNames");
            SelectOption option = new SelectOption(selectedNames, selectedIds);
            fv_ld.setValue(option);
        } else if (data != null && requestCode <= 4) {
            SelectHourseModel selectData = (SelectHourseModel) data.getSerializableExtra("selectData");
            if (selectData == null) return;
            SelectOption option = new SelectOption(selectData.showName(), selectData.queryId());
            // Picking a level clears everything below it, so no stale child id stays with a new
            // parent. An estate clears building, unit and house. A building clears house and sets
            // the unit if one is given. A street clears all four below.
            if (requestCode == 1) {
                fv_xq.setValue(option);
                fv_ld.setValue(new SelectOption("", ""));
                fv_dy.setValue("");
                fv_fh.setValue(new SelectOption("", ""));
            } else if (requestCode == 2) {
                fv_ld.setValue(option);
                String unitCode = selectData.getUnitId();
                if (!StringUtils.isEmpty(unitCode)) {
                    fv_dy.setValue(unitCode);
                }
                fv_fh.setValue(new SelectOption("", ""));
            } else if (requestCode == 3) {
                fv_fh.setValue(option);
            } else if (requestCode == 4) {
                fv_jd.setValue(option);
                fv_xq.setValue(new SelectOption("", ""));
                fv_ld.setValue(new SelectOption("", ""));
                fv_dy.setValue("");
                fv_fh.setValue(new SelectOption("", ""));
            }
        }
    }
}
