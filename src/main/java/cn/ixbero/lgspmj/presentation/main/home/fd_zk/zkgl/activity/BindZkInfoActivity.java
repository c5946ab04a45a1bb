/*
 * Decides whether an access card goes with the ZkModel passed in the "zk" extra and which card it
 * is, then hands the model to ZkPresenter. initView requests the card list (result code 2) and
 * wires the card picker and the yes/no switch. onViewClicked writes the chosen card number into
 * the model and calls saveZk (code 3) or bindCard (code 4), depending on the "action" extra.
 * onSuccess handles each code and closes the screen after a save or bind. Both places that read
 * "action" default it to 1.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.SelectMjkDialogFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DialogMjkModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.TextDrawableUtils;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class BindZkInfoActivity extends BaseActivity<ZkPresenter> {

    @BindView(R.id.tool_bar)
    Toolbar                  toolBar;
    @BindView(R.id.stv_ismcardno)
    SuperTextView            stvIsmcardno;
    @BindView(R.id.stv_mcardno)
    SuperTextView            stvMcardno;
    /**
     * Read from the "zk" extra in initView. onViewClicked writes the card number into it before
     * passing it on, so the extra must be present.
     */
    private ZkModel          zkModel;
    /**
     * Starts empty and is replaced as a whole by the list from result code 2. The picker opens
     * only while the list has entries.
     */
    List<DialogMjkModel> mcardList = new ArrayList<>();

    @OnClick(R.id.sbtn_submit)
    public void onViewClicked() {
        // The switch listener writes "是" when checked and "否" otherwise, so this tests whether the
        // switch is on.
        if ("是".equals(stvIsmcardno.getLeftString())) {
            // The card's value travels in the view's tag, which the picker callback sets. The
            // visible text holds only the card's name.
            String mcardno = (String) stvMcardno.getTag();
            // Until a card is picked, the row's text still contains "卡号", which blocks submission.
            // A pick replaces that text with the card's name.
            if (stvMcardno.getLeftString().contains("卡号")) {
                ToastUtils.warning("请选择门禁卡号");
                return;
            }
            zkModel.setMcardno(mcardno);
        } else {
            // With the switch off, an empty card number is written, so any number the model
            // already carried is cleared.
            zkModel.setMcardno("");
        }

        // action 1 adds a new lock; any other action binds a card to an existing one
        if (1 == getIntent().getIntExtra("action", 1)) {
            presenter.saveZk(zkModel, 3);
        } else {
            // Binding needs a card number, so an empty one, for example from the switch-off branch
            // above, is refused before bindCard is called.
            if (TextDrawableUtils.isEmpty(zkModel.getMcardno())) {
                ToastUtils.warning("请选择门禁卡号");
                return;
            }
            presenter.bindCard(zkModel, 4);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        zkModel = (ZkModel) getIntent().getSerializableExtra("zk");
        ToolbarHelper.create(this, toolBar).backArrow(true).title("绑定门禁卡", true).apply();
        // The list arrives in onSuccess as code 2 and fills mcardList; until then the picker
        // reports that no cards are available.
        presenter.loadCardList(null, 2);
        stvMcardno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mcardList is empty until result code 2 arrives, and it stays empty if the
                // returned list has no entries.
                if (mcardList.size() > 0) {
                    SelectMjkDialogFragment dialogFragment = SelectMjkDialogFragment.newInstance(mcardList);
                    dialogFragment.setCallBack(new ResultCallback<DialogMjkModel>() {
                        @Override
                        public void callBack(DialogMjkModel model) {
                            // The name is shown and the value is kept in the tag for onViewClicked
                            // to read.
                            stvMcardno.setLeftString(model.getName());
                            stvMcardno.setTag(model.getValue());
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "dialogfragment");
                } else {
                    ToastUtils.warning("当前无门禁卡可绑定");
                }
            }
        });
        stvIsmcardno.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stvIsmcardno.setLeftString(isChecked ? "是" : "否");
                // Hiding the card row when the switch is off keeps the picker out of reach when no
                // card is wanted.
                stvMcardno.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        int action = getIntent().getIntExtra("action", 1);
        // Only the add flow (action 1) offers the switch. In bind mode it is hidden, and onSuccess
        // then leaves its state alone.
        stvIsmcardno.setVisibility(1 == action ? View.VISIBLE : View.GONE);
    }

    protected ZkPresenter newPresenter() {
        return new ZkPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onSuccess(int what, Object respObj) {
        if (1 == what) {
            ToastUtils.success("获取验证码成功");
        } else if (2 == what) {
            // The presenter must deliver a List of DialogMjkModel for code 2. This cast is
            // unchecked, so a list of another type only fails once the picker reads its items.
            mcardList = (List<DialogMjkModel>) respObj;
            if (stvIsmcardno.getVisibility() == View.VISIBLE){
                // The switch is turned on exactly when a card is available: a list of 3 cards
                // checks it and an empty list unchecks it.
                stvIsmcardno.setSwitchIsChecked(mcardList.size() > 0);
            }
        } else if (3 == what) {
            DialogUtils.showMessageDialog(this, "添加成功！", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // After an add, pressing the dialog button closes both this screen and any
                    // open AddZkActivity.
                    ActivityUtils.finishActivity(BindZkInfoActivity.this);
                    ActivityUtils.finishActivity(AddZkActivity.class);
                }
            });
        } else if (4 == what) {
            ToastUtils.success("绑定成功");
            // RESULT_OK tells the calling screen that the bind succeeded.
            setResult(Activity.RESULT_OK);
            ActivityUtils.finishActivity(BindZkInfoActivity.this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_zk;
    }
}
