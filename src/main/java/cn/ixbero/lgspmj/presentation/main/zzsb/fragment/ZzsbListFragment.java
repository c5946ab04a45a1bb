/*
 * Pages through the requests for the mobile number from the intent and shows them in a
 * ZzsbAdapter. The query button opens a detail screen for the row's id. The update button first
 * asks the presenter for data under REQUEST_APPLY_ZK; onSuccess then opens the edit screen in
 * update mode with request code 1, and an OK result on that code reloads the list.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.Zzsb2Activity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.ZzsbQueryActivity;
import cn.ixbero.lgspmj.presentation.main.zzsb.adapter.ZzsbAdapter;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.ZzsbModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;

public class ZzsbListFragment extends BaseListFragment {

    String mobile;

    @Override
    protected RequestConfig getRequestConfig() {
        return RequestConfig.builder().pageIndex(0).build();
    }

    @Override
    protected void initView(View view, Bundle bundle) {

        // Read before super.initView so the number is set before the base setup, and it is passed
        // on each page load.
        mobile = activity.getIntent().getStringExtra("mobile");

        super.initView(view, bundle);

        ((ZzsbAdapter) adapter).setQueryListener(new ResultCallback<ZzsbModel>() {
            @Override
            public void callBack(ZzsbModel data) {

                // Only the row's id is passed; the detail screen works from that id.
                Intent intent = new Intent(activity, ZzsbQueryActivity.class);
                intent.putExtra("id", data.getId());
                ActivityUtils.startActivity(activity,intent);
            }
        });

        ((ZzsbAdapter) adapter).setUpdateListener(new ResultCallback<ZzsbModel>() {
            // The data comes back later through onSuccess under the REQUEST_APPLY_ZK code, not
            // here.
            @Override
            public void callBack(ZzsbModel data) {

                ((ZzsbPresenter) presenter).loadZkWithNames(data.getId(),REQUEST_APPLY_ZK);
            }
        });
    }

    @Override
    protected void loadData(int what, int pageIndex, int pageSize) {
        ((ZzsbPresenter) presenter).loadZzsbPage(mobile, pageIndex, pageSize, what);

    }
    protected void onItemSelected(final ZzsbModel data, int position) {

    }

    @Override
    protected void onItemClick(Object o, int i) {
        onItemSelected((ZzsbModel) o, i);

    }

    /**
     * Must differ from the other request codes the base class uses, so that onSuccess can pick out
     * this reply.
     */
    static final int REQUEST_APPLY_ZK = 11;

    @Override
    public void onSuccess(int what, Object obj) {
        switch (what) {
            // The reply object is cast to ZkModel and handed to the edit screen with isUpdate set,
            // using request code 1, which onActivityResult checks.
            case REQUEST_APPLY_ZK:

                Intent intent = new Intent(activity, Zzsb2Activity.class);
                intent.putExtra("zk", (ZkModel) obj);
                intent.putExtra("isUpdate", true);
                startActivityForResult(intent,1);
                break;
        }
        // Every reply, this one included, is passed on to the base class as well.
        super.onSuccess(what, obj);
    }

    protected ZzsbPresenter createPresenter() {
        return new ZzsbPresenter();
    }

    protected ZzsbAdapter createAdapter() {
        return new ZzsbAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the edit screen started in onSuccess; a cancelled edit leaves the
        // list as it is.
        if(requestCode==1 && resultCode== Activity.RESULT_OK){
            //更新成功，刷新前面的列表
            refresh();
        }
    }
}
