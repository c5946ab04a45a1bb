/*
 * Shows the members of the house named by the latest Details event and lets permitted users add
 * members or open a member's details. The house arrives over EventBus while the fragment is
 * started: onMessageEvent stores it in houseEvent and refreshes, and loadData then either clears
 * the list when the event's type is empty or asks ZkPresenter for the list of that house id. On
 * each load the add button is re-armed or greyed according to UserModel.canAddzkOrLookDedail.
 * Tapping a row goes to openDetail, and the presenter's code-100 result is turned into a
 * ZkInputInfoActivity launch in onSuccess.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.model.Details;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.AddZkPreActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkDetailByFdActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.ZkAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ActivityHelper;
import com.briberel.comm.util.ResourceUtils;
import com.briberel.comm.util.ToastUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkListFragment extends BaseListFragment {
    /**
     * Latest house event. Its type is used as the house id and its remark as the estate id; it
     * stays null until the first event arrives, and loads and taps do nothing useful before then.
     */
    Details houseEvent;

    TextView emptyView;

    @Override
    protected void onItemClick(Object item, int position) {
        openDetail((ZkModel) item, position);
    }

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        emptyView = ButterKnife.findById(rootView, R.id.empty_retry_view);
        // A user for whom isFd is false gets a message that they do not belong to this room in the
        // empty view and never gets the add button; an isFd user gets the button only if
        // canAddzkOrLookDedail also holds.
        if (!UserModel.isFd()) {
            emptyView.setText("您不属于此房间");
        } else if (UserModel.canAddzkOrLookDedail()) {
            setupAddButton();
        }
    }

    /**
     * 显示成员添加按钮
     */
    private void setupAddButton() {
        mFab.setVisibility(View.VISIBLE);
        mFab.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.comm_orange)));
        mFab.setImageResource(R.mipmap.icon_add_white);
        // Each call replaces the click listener, so calling this again on every load does not
        // stack handlers.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseEvent != null) {
                    final ZkModel zk = new ZkModel();
                    zk.setHouseId(houseEvent.getType());
                    // The new member is marked as leader only when the list is still empty; for
                    // example, with 0 rows the first added member is the leader and a tips dialog
                    // must be confirmed first, while with 2 rows the add screen opens at once.
                    zk.setIsleader(((ZkAdapter) adapter).getData().size() == 0);
                    if (zk.isleader()) {
                        // 首位成员，确认提示后再添加
                        DialogUtils.showMessageDialog(getActivity(), getString(R.string.tips_zzr),
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        startAddZk(zk);
                                    }
                                });
                    } else {
                        //添加
                        startAddZk(zk);
                    }

                } else {
                    ToastUtils.normal("请等待数据初始化");
                }
            }
        });
    }

    /**
     * 置灰成员添加按钮并移除点击事件
     */
    private void hideAddButton() {
        mFab.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.comm_grey)));
        mFab.setImageResource(R.mipmap.icon_add_white);
        // The button stays visible but greyed, and with no listener a tap does nothing until
        // setupAddButton runs again.
        mFab.setOnClickListener(null);
    }

    private void startAddZk(ZkModel zk) {
        Intent intent = new Intent(activity, AddZkPreActivity.class);
        // The model goes to the add screen as a Serializable extra under the key "zk".
        intent.putExtra("zk", zk);
        ActivityHelper.start(activity, intent);
    }

    @Override
    protected RequestConfig getRequestConfig() {
        // One page only: no pull-to-refresh and no load-more, with the empty view offering a
        // retry.
        return RequestConfig.builder().refreshEnabled(false).emptyRetryEnabled(true).enableLoadMore(false).build();
    }

    protected ZkAdapter createAdapter() {
        // The casts to ZkAdapter throughout this class depend on this returning a ZkAdapter.
        return new ZkAdapter();
    }

    @Override
    protected void loadData(int what, int pageIndex, int pageSize) {
        // With no house event yet, no request is made and no load is finished.
        if (houseEvent != null) {
            // An empty type means there is no house to list: the rows are cleared, the button is
            // greyed for permitted users, and the load is finished with 13.
            if (StringUtils.isEmpty(houseEvent.getType())) {
                if (UserModel.canAddzkOrLookDedail()) {
                    hideAddButton();
                }
                ((ZkAdapter) adapter).setNewData(null);
                finishLoad(what, 13);
            } else {
                if (UserModel.canAddzkOrLookDedail()) {
                    setupAddButton();
                }
                ((ZkPresenter) presenter).loadZkList(houseEvent.getType(), what);
            }
        }
    }

    /**
     * isFd users open the detail screen. Other users go through loadZkDetailIfPerfect, and its result
     * comes back under code 100 in onSuccess.
     */
    protected void openDetail(ZkModel itemData, int position) {
        if (UserModel.isFd()) {
            // The row is read back from the adapter by position. A member without an id has no
            // detail screen, so only a toast is shown.
            if (StringUtils.isEmpty(((ZkAdapter) adapter).getItem(position).getId())) {
                ToastUtils.normal("网格办人员,无详情");
                return;
            }
            Intent intent = new Intent(activity, ZkDetailByFdActivity.class);
            intent.putExtra("id", ((ZkAdapter) adapter).getItem(position).getId());
            intent.putExtra("estateId", houseEvent.getRemark());
            intent.putExtra("hourseId", houseEvent.getType());
            // dataSize counts only rows with an id, so rows without one are left out of this
            // number.
            intent.putExtra("dataSize", countValidItems());
            ActivityHelper.start(activity, intent);
        } else {
            ((ZkPresenter) presenter).loadZkDetailIfPerfect(itemData, 100);
        }
    }

    /**
     * Counts rows whose id is non-empty; for example, three rows where one has an empty id give 2.
     */
    private int countValidItems() {
        int count = 0;
        for (ZkModel zkModel : ((ZkAdapter) adapter).getData()) {
            if (StringUtils.isEmpty(zkModel.getId())) {
                continue;
            }
            count++;
        }
        return count;
    }

    protected ZkPresenter createPresenter() {
        // The casts to ZkPresenter depend on this returning a ZkPresenter.
        return new ZkPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zkgl;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so Details events posted while the
        // fragment is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread because it changes houseEvent and triggers a list reload that
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Details event) {
        houseEvent = event;
        refresh();
    }

    @Override
    public void onSuccess(int code, Object result) {
        if (100 == code) {
            Intent intent = new Intent(activity, ZkInputInfoActivity.class);
            // The presenter answers code 100 either with a String, sent on as "tenementId", or
            // with a detail object, sent on as "zkdetail"; anything that is not a String must be
            // Serializable or the cast fails.
            if (result instanceof String) {
                intent.putExtra("tenementId", (String) result);
            } else {
                intent.putExtra("zkdetail", (Serializable) result);
            }
            ActivityUtils.startActivity(intent);

        } else {
            // Other codes, including list loads, are handled by the base list fragment.
            super.onSuccess(code, result);
        }
    }

}
