/*
 * Builds a fragment from house id, record id, estate id and type arguments, then lists that
 * house's members except the leader. After the presenter reports code 6, the type argument decides
 * whether confirmWgb runs with code 7 before the host activity finishes.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.ZkAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.FragmentArgs;
import com.briberel.comm.util.ToastUtils;

/**
 * Lists members of one house, using the arguments set by newInstance. Tapping a member opens a
 * confirmation dialog, and confirming sends deleteTenementLeader with result code 6.
 */
public class ZkOperationFragment extends BaseListFragment {
    @Override
    protected void onItemClick(Object item, int position) {
        confirmTransfer((ZkModel) item, position);
    }

    /**
     * The arguments are read back later through getArguments: hourseId by loadData, id by
     * confirmTransfer and onSuccess, and type by onSuccess.
     */
    public static ZkOperationFragment newInstance(String hourseId, String id, String estateId, int type) {
        ZkOperationFragment fragment = new ZkOperationFragment();
        FragmentArgs.putArgument(fragment, "hourseId", hourseId);
        FragmentArgs.putArgument(fragment, "id", id);
        FragmentArgs.putArgument(fragment, "estateId", estateId);
        FragmentArgs.putArgument(fragment, "type", type);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
    }

    @Override
    protected RequestConfig getRequestConfig() {
        // A single, divided page with no refresh, no load-more and no retry on the empty view.
        return RequestConfig.builder().refreshEnabled(false).dividerEnabled(true).emptyRetryEnabled(false).enableLoadMore(false).build();
    }

    protected ZkAdapter createAdapter() {
        // The casts elsewhere in this class rely on the adapter and presenter factories returning
        // ZkAdapter and ZkPresenter.
        return new ZkAdapter();
    }

    @Override
    protected void loadData(int what, int pageIndex, int pageSize) {
        ((ZkPresenter) presenter).loadZkListExceptLeader(getArguments().getString("hourseId"), what);
    }

    protected void confirmTransfer(final ZkModel itemData, int position) {
        // The dialog shows the tapped member's name. Nothing is sent unless the positive callback
        // fires.
        DialogUtils.showTransferDialog(activity, itemData.getName(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                ((ZkPresenter) presenter).deleteTenementLeader(getArguments().getString("id"), itemData.getId(), 6);
            }
        });
    }

    protected ZkPresenter createPresenter() {
        return new ZkPresenter();
    }

    @Override
    public void onSuccess(int code, Object result) {
        // After code 6, type 2 first runs confirmWgb with code 7 and finishes when that returns.
        // Any other type finishes at once.
        if (6 == code) {
            ToastUtils.success("操作成功");
            // For example, type 2 shows the toast, sends confirmWgb, and finishes only when code 7
            // comes back; type 1 finishes right after the toast.
            if (getArguments().getInt("type") == 2) {
                ((ZkPresenter) presenter).confirmWgb(getArguments().getString("id"), 7);
            } else {
                activity.finish();
            }
        } else if (7 == code) {
            activity.finish();
        } else {
            super.onSuccess(code, result);
        }
    }

}
