/*
 * Runs the access-card application form. It loads the buildings tied to the user, lets the user
 * pick one, fills the name and phone from the session, and submits the form through
 * PersonPresenter. Request code 1 fetches the building page and code 2 submits, and onRequestStart
 * and onSuccess branch on the same codes. conditionModel is shared state: the building reply
 * stores its list there, the building field opens a picker only when that list holds more than one
 * building, and the picker's returned condition replaces conditionModel.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.SelectBuildDialogFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.dialog.DialogUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldRadioGroup;
import com.briberel.comm.form.FieldTextView;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.TextDrawableUtils;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.List;

public class MjkSlActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.sbtn_submit)
    SuperButton sbtnSubmit;
    @BindView(R.id.fv_building)
    FieldView fvBuilding;
    /**
     * The keyword, page index and page size this object holds at construction become the first
     * request's arguments. The building reply later fills in the loaded list.
     */
    BuildPagerConditionModel conditionModel = new BuildPagerConditionModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mjk_sl;
    }

    /**
     * Starts the building request under code 1 before the toolbar and listeners are set up. The
     * reply is handled in onSuccess.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ((PersonPresenter) presenter).loadBuildingPager(conditionModel.getKeyword(), conditionModel.getPageIndex(), conditionModel.getPageSize(), 1);
        setupToolbar();
        bindFormListeners();
    }

    private void bindFormListeners() {
        final FieldRadioGroup receiveTypeGroup = (FieldRadioGroup) form.getField("receiveType", 1).getDataView();
        receiveTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                List<FieldView> list = form.getFields(0);
                int len = list.size();

                // Fields after the third are only shown for receive type "1"
                for (int i = 3; i < len; i++) {
                    // Indices 0 to 2 are never touched. With 6 fields, for example, checking "1"
                    // shows fields 3, 4 and 5, and any other value hides them. With three or fewer
                    // fields the loop does nothing.
                    list.get(i).setVisibility("1".equals(receiveTypeGroup.getValue()) ? View.VISIBLE : View.GONE);
                }
            }
        });

        // addrView is captured once here and written later by the building field's check callback.
        final FieldView addrView = form.getField("addr", 1);
        ((FieldTextView) fvBuilding.getDataView()).setOnCheckListener(new ResultCallback() {
            @Override
            public void callBack(Object result) {
                // The result is cast to SelectOption, and its extra text is copied into the addr
                // field.
                onOptionSelected((SelectOption) result);
            }

            public void onOptionSelected(SelectOption option) {
                addrView.setValue(option.getExtra());
            }
        });
        // The username and telephone fields are prefilled from the session user, which must exist
        // when this screen opens.
        UserModel user = UserSession.getUser();
        form.getField("username", 1).setValue(user.getName());
        form.getField("telephone", 1).setValue(user.getMobile());

    }

    private void setupToolbar() {
        ToolbarHelper.create(this, toolBar)
                .title("门禁卡申领", true)
                .backArrow(true)//返回箭头
                .menu(R.menu.menu_mjk)
                .apply();
        toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The action_sljl item opens MjkSljlActivity. Every menu click is reported as
                // handled.
                if (item.getItemId() == R.id.action_sljl) {
                    ActivityUtils.startActivity(MjkSlActivity.this, MjkSljlActivity.class);
                }
                return true;
            }
        });
    }

    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void onRequestStart(int callType) {
        // Code 1 shows a loading message specific to the building fetch. Every other code falls
        // back to the base handling.
        if (callType == 1) {
            showLoading(callType, "正在获取房屋信息,请稍候", false);
        } else {
            super.onRequestStart(callType);
        }
    }

    @Override
    public void onSuccess(int dataType, final Object response) {
        if (dataType == 1) {
            BuildingPagerModel model = (BuildingPagerModel) response;
            // A null reply or an empty list only raises a warning and leaves conditionModel
            // unchanged.
            if (model == null || model.getData().size() == 0) {
                ToastUtils.warningLong("您的账号下没有楼栋（或房屋）信息，请联系社区管理员（或房东）处理");
            } else {
                final List<BuildingModel> buildingModelList = model.getData();
                // Stores the list and resets the page index to 1 before any picker opens.
                conditionModel.setData(model.getData());
                conditionModel.setPageIndex(1);
                // A single building is filled in directly. With several, the user must tap the
                // field, because the picker opens only for more than one.
                if (buildingModelList.size() == 1) {
                    showBuilding(buildingModelList.get(0));
                }
            }
        }
        // The codes are exclusive, so at most one of the two branches runs even without else.
        if (dataType == 2) {
            DialogUtils.showMessageDialog(MjkSlActivity.this, "申请提交成功", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The code-2 reply is cast to String and passed as applyId to MjkXqActivity.
                    // This screen finishes when the dialog button is pressed, not when the reply
                    // arrives.
                    Intent intent = new Intent(MjkSlActivity.this, MjkXqActivity.class);
                    intent.putExtra("applyId", (String) response);
                    ActivityUtils.startActivity(intent);
                    ActivityUtils.finishActivity(MjkSlActivity.this);
                }
            });
        }
    }

    @OnClick({R.id.sbtn_submit, R.id.fv_building})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.fv_building:
                // With zero or one building the tap does nothing; a single building was already
                // filled in by onSuccess.
                if (conditionModel.getData().size() > 1) {
                    final SelectBuildDialogFragment fragment = SelectBuildDialogFragment.newInstance(conditionModel);
                    fragment.setCallBack(new ResultCallback() {
                        @Override
                        public void callBack(Object result) {
                            onConditionSelected((BuildPagerConditionModel) result);
                        }

                        public void onConditionSelected(BuildPagerConditionModel condition) {
                            // Replacing conditionModel keeps the picker's list and selection for
                            // the next time it opens.
                            conditionModel = condition;
                            // getSelectIndex must be a valid index into the returned list.
                            final BuildingModel buildingModel = condition.getData().get(condition.getSelectIndex());
                            showBuilding(buildingModel);
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "dialogfragment");
                }
                break;
            case R.id.sbtn_submit:
                if (form.validate(1)) {
                    MjkModel model = form.getModel(MjkModel.class, 1);
                    // Telephone is optional. An empty value passes, but a non-empty one must
                    // satisfy RegexUtils.isMobileExact or submission stops with a warning.
                    if (!TextDrawableUtils.isEmpty(model.getTelephone()) && !RegexUtils.isMobileExact(model.getTelephone())) {
                        ToastUtils.warning("请输入正确的手机号码");
                        return;
                    }
                    ((PersonPresenter) presenter).submitMjk(model, 2);
                }
                break;
        }

    }

    private void showBuilding(BuildingModel buildingModel) {
        // The option's value joins the building id and unit id with a hyphen, so building 12 with
        // unit 3 gives "12-3". The label is the building's display name.
        final SelectOption option = new SelectOption(buildingModel.getBuildingInfoName(), buildingModel.getBuildingId() + "-" + buildingModel.getUnitId());
        // The extra is a fixed district prefix followed by the building address; the building
        // field's check listener copies it into addr.
        option.setExtra("深圳市龙岗区" + buildingModel.getBuildingAddr());
        fvBuilding.setValue(option);
    }
}
