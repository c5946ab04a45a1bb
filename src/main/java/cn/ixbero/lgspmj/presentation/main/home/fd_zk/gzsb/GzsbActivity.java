/*
 * Fault-declaration screen where the user picks a building, chooses a fault type from a
 * dictionary-backed spinner, writes a description and submits it. initView sends the building-page
 * request and the dictionary request, and onSuccess sorts the replies by request code to fill
 * conditionModel, fvBuilding and the spinner. conditionModel is shared by the page reply, the
 * building picker dialog and the click handler that decides whether the picker opens. On submit
 * the form is validated, a minimum content length is enforced and the values are posted; a toolbar
 * menu item opens the declaration history.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.SelectBuildDialogFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldSpinner;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GzsbActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;

    /**
     * 搜索条件
     */
    BuildPagerConditionModel conditionModel = new BuildPagerConditionModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gzsb;
    }

    /**
     * fvCjyc is the fault-type spinner filled from the FAULTAPPLY dictionary, fvSbsm is the
     * description text field, and fvBuilding holds the chosen building as a SelectOption.
     */
    @BindView(R.id.fv_cjyc)
    FieldView fvCjyc;
    @BindView(R.id.fv_sbsm)
    FieldView fvSbsm;
    @BindView(R.id.fv_building)
    FieldView fvBuilding;

    /**
     * Request codes shared with onRequestStart and onSuccess: 2 is the building page, -3 the
     * dictionary and 1 the submit.
     */
    @Override
    protected void initView(Bundle bundle) {
        ((GzsbPresenter) presenter).loadBuildings(conditionModel.getKeyword(), conditionModel.getPageIndex(), conditionModel.getPageSize(), 2);

        ((GzsbPresenter) presenter).requestDict(-3);

        setupToolbar();

        ((FieldSpinner) fvCjyc.getDataView()).setOnSpinnerItemSelectListener(new FieldSpinner.OnSpinnerItemSelectListener() {
            @Override
            public void onSelect(SelectOption option, int idx) {
                // An option with an empty value clears the description. Any other option copies
                // its label into the description and moves the cursor to the end, so the user
                // keeps typing after the prefilled text.
                if (StringUtils.isEmpty(option.getValue())) {
                    fvSbsm.setValue("");
                } else {
                    String value = option.getLabel();
                    fvSbsm.setValue(value);
                    AppCompatEditText editText = (AppCompatEditText) fvSbsm.getDataView();
                    editText.setSelection(value.length());
                }
            }
        });
    }

    private void setupToolbar() {
        ToolbarHelper.create(this, toolBar)
                .title("故障申报", true)
                .backArrow(true)
                .menu(R.menu.menu_gzsb)
                .apply();
        // Every menu click is reported as handled, but only action_gzsb acts: it opens the history
        // list in GzsbLsActivity.
        toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_gzsb) {
                    ActivityUtils.startActivity(GzsbActivity.this, GzsbLsActivity.class);
                }
                return true;
            }
        });
    }

    protected GzsbPresenter createPresenter() {
        return new GzsbPresenter();
    }

    @Override
    public void onRequestStart(int what) {
        // Only the building-page request shows its own loading message; every other code falls
        // through to the base handling.
        if (what == 2) {
            showLoading(what, "正在获取房屋信息,请稍候", false);
        } else {
            super.onRequestStart(what);
        }

    }

    @Override
    public void onSuccess(int what, Object infos) {

        if (what == 1) {
            // The submit reply is cast to a boolean. True shows a toast and closes the screen;
            // false keeps the screen open with an error toast, so the form can be sent again.
            boolean success = (boolean) infos;
            if (success) {
                ToastUtils.success("提交成功");
                ActivityUtils.finishActivity(this);
            } else {
                ToastUtils.error("提交失败");
            }
        } else if (what == 2) {
            BuildingPagerModel pagerModel = (BuildingPagerModel) infos;
            // A null or empty page means the account has no buildings; a warning is shown and
            // conditionModel is left as it was.
            if (pagerModel == null || pagerModel.getData().size() == 0) {
                ToastUtils.warningLong("您的账号下没有楼栋（或房屋）信息，请联系社区管理员（或房东）处理");
            } else {
                List<BuildingModel> dataBuildings = pagerModel.getData();
                conditionModel.setData(pagerModel.getData());
                conditionModel.setPageIndex(1);
                // With exactly one building, it is selected at once and its value is built as
                // buildingId-unitId (building 12, unit 3 gives "12-3"). With several buildings,
                // the user has to choose one through the picker.
                if (dataBuildings.size() == 1) {
                    //将默认楼栋选中第1个
                    BuildingModel model = dataBuildings.get(0);
                    fvBuilding.setValue(new SelectOption(model.getBuildingInfoName(), model.getBuildingId() + "-" + model.getUnitId()));
                }
            }
        } else if (what == -3) {
            // The dictionary reply is a map from dictionary key to options, and only the
            // FAULTAPPLY list is used here.
            HashMap<String, List<SelectOption>> map = (HashMap<String, List<SelectOption>>) infos;
            ((FieldSpinner) fvCjyc.getDataView()).setData(map.get("FAULTAPPLY"));
        }
    }

    @OnClick({R.id.fv_building, R.id.sbtn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fv_building:
                // The picker opens only when more than one building is stored. With a single
                // building the value was already set in onSuccess, so tapping the field does
                // nothing.
                if (conditionModel.getData().size() > 1) {
                    SelectBuildDialogFragment fragment = SelectBuildDialogFragment.newInstance(conditionModel);
                    fragment.setCallBack(new ResultCallback() {
                        @Override
                        public void callBack(Object obj) {
                            applyCondition((BuildPagerConditionModel) obj);
                        }

                        // The dialog returns a whole condition model, which replaces
                        // conditionModel so the next opening starts from it. The entry at
                        // getSelectIndex becomes the field value in the same buildingId-unitId
                        // form.
                        public void applyCondition(BuildPagerConditionModel model) {
                            //设置新的搜索条件
                            conditionModel = model;
                            BuildingModel data = model.getData().get(model.getSelectIndex());
                            fvBuilding.setValue(new SelectOption(data.getBuildingInfoName(), data.getBuildingId() + "-" + data.getUnitId()));
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "dialogfragment");
                }
                break;
            case R.id.sbtn_submit:
                // validate and getValues both use group 1. The content value is cast to String,
                // and a text shorter than 5 characters (for example 3) stops with a warning before
                // any request is sent.
                if (form.validate(1)) {
                    Map<String, Object> map = form.getValues(1);
                    if (((String) map.get("content")).length() < 5) {
                        ToastUtils.warning("请输入5个以上文字");
                        return;
                    }
                    ((GzsbPresenter) presenter).submit(map, 1);
                }
                break;
        }
    }
}
