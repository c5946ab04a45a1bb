/*
 * Changes the house of the record whose id arrives in the "tenementId" extra. A
 * SelectHourseFragment hosted in fl_content reports the pick through a callback, which shows it
 * and keeps its number in selectedHouseNo. The submit button sends that number and the id to
 * updateTenementHouse with code 1, and onSuccess closes the screen with RESULT_OK when that code
 * returns.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.model.Details;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.SelectHourseFragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

public class UpdateZkHourseActivity extends BaseActivity<ZkPresenter> {

    @BindView(R.id.tv_hourse)
    TextView tvHourse;
    @BindView(R.id.tool_bar)
    Toolbar  toolBar;

    /**
     * Null until the picker reports a choice. It is not saved with instance state, so a recreated
     * screen needs a new pick before it can submit.
     */
    String selectedHouseNo = null;

    @OnClick(R.id.sbtn_submit)
    public void onViewClicked() {
        // isEmpty covers both null, meaning nothing was picked, and an empty value.
        if (StringUtils.isEmpty(selectedHouseNo)) {
            ToastUtils.warning("请选择房间号");
            return;
        }
        String tenementId = getIntent().getStringExtra("tenementId");
        // Code 1 returns to onSuccess, which closes the screen with RESULT_OK.
        presenter.updateTenementHouse(selectedHouseNo, tenementId, 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar).backArrow(true).title("修改房间号", true).apply();
        // A recreated screen gets its picker back from the fragment manager: it is given the
        // callback again instead of a second picker being added over it.
        SelectHourseFragment restored = (SelectHourseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        SelectHourseFragment fragment = restored != null ? restored : new SelectHourseFragment();
        fragment.setCallBack(new ResultCallback<Details>() {
            @Override
            public void callBack(Details model) {
                // Shows title and code joined by a dash, so title "A" and code "101" give "A-101".
                // The value later sent to the presenter is the model's type, not this text.
                tvHourse.setText(model.getTitle() + "-" + model.getCode());
                selectedHouseNo = model.getType();
            }
        });
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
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
        // The base handler runs before this screen checks the result code.
        super.onSuccess(what, respObj);
        if (what == 1) {
            ToastUtils.success("房间号修改成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_zk_hourse;
    }
}
