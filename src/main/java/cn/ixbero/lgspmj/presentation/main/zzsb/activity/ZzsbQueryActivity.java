/*
 * Displays one submitted application read-only. initView asks the presenter to load the record
 * named by the "id" intent extra, and onSuccess fills the main form from the returned ZkModel. A
 * user type of "0" fills the housing form from the model's house info. Any other type hides the
 * room and check-in rows and shows the building list folded into a single entry.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.WgbBuilding;

import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToolbarHelper;

import java.util.List;

public class ZzsbQueryActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;

    @BindView(R.id.fv_cause)
    FieldView fvCause;
    @BindView(R.id.fv_fh)
    FieldView fvFh;

    @BindView(R.id.fv_hascardno)
    FieldView fvHascardno;
    @BindView(R.id.form_hourse)
    FormLayout formHourse;
    @BindView(R.id.fv_checkindate)
    FieldView fv_checkindate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzsb_query;
    }

    /**
     * Requests the record with code 1, the only code onSuccess handles. A missing "id" extra
     * passes null to the presenter.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar).backArrow(true).title("申请信息", true).apply();


        ((ZzsbPresenter) presenter).loadZkWithNames(getIntent().getStringExtra("id"), 1);
    }

    protected ZzsbPresenter createPresenter() {
        return new ZzsbPresenter();
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Results with any other code are ignored.
        if (code == 1) {
            ZkModel model = ((ZkModel) data);
            String cause = model.getCause();
            // The cause row is hidden when the cause is null or empty.
            fvCause.setVisibility(StringUtils.isEmpty(cause) ? View.GONE : View.VISIBLE);
            form.fillData(model, 1);

            // Written as "0".equals, so a null user type takes the building branch.
            if ("0".equals(model.getUsertype())) {
                formHourse.fillData(model.getHouseInfo(), 1);
            } else {
                fvFh.setVisibility(View.GONE);
                fv_checkindate.setVisibility(View.GONE);
                List<WgbBuilding> buildInfoList = model.getBuildInfoList();
                WgbBuilding wgbBuilding = null;
                StringBuilder addr = new StringBuilder();
                // merge all building addresses into one entry, comma separated
                for (WgbBuilding wgb : buildInfoList) {
                    // Street and estate come from the first building only; later entries
                    // contribute just their address.
                    if(wgbBuilding == null){
                        wgbBuilding = new WgbBuilding();
                        wgbBuilding.setStreetName(wgb.getStreetName());
                        wgbBuilding.setEstateName(wgb.getEstateName());
                    }
                    addr.append(wgb.getBuildingAddr()+",");
                }

                // Drops the trailing comma, e.g. "A1,B2," becomes "A1,B2". No buildings leave the
                // address rows empty.
                if (wgbBuilding != null) {
                    wgbBuilding.setBuildingAddr(addr.substring(0,addr.length()-1));
                    formHourse.fillData(wgbBuilding, 1);
                }
            }

            // Any value other than "1", null included, shows 无.
            fvHascardno.setValue("1".equals(model.getHascardno()) ? "有" : "无");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
