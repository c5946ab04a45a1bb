/*
 * Lists requests as rows showing card number, time, status and message, with an update and a query
 * button on each row. The result code sets the status text and its colour, and also whether the
 * update button shows. Button taps go to two callbacks that the owner sets; the adapter itself
 * only passes the row's model on.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.ZzsbModel;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.util.ResourceUtils;
import com.briberel.comm.widget.KeyValueView;

public class ZzsbAdapter extends BaseQuickAdapter<ZzsbModel, ZzsbAdapter.ZzsbViewHolder> {

    /**
     * Read when a button is tapped, not when the row is bound, so a listener set after binding
     * still gets the taps; while it is null, taps are ignored.
     */
    private ResultCallback<ZzsbModel> queryListener;
    private ResultCallback<ZzsbModel> updateListener;

    @Override
    protected void convert(ZzsbViewHolder holder, ZzsbModel item) {
        bindModel(holder, item);
    }

    public void setUpdateListener(ResultCallback<ZzsbModel> updateListener) {
        this.updateListener = updateListener;
    }

    public void setQueryListener(ResultCallback<ZzsbModel> queryListener) {
        this.queryListener = queryListener;
    }

    public ZzsbAdapter() {
        super(R.layout.item_zzsb);
    }

    protected void bindModel(ZzsbViewHolder holder, final ZzsbModel model) {
        holder.kvZjh.setValueText(model.getCardno());
        holder.kvSqsj.setValueText(model.getCreatetime());
        holder.kvZt.setValueText(statusText(model.getResult()));
        holder.kvMs.setValueText(model.getMsg());
        holder.kvZt.setValueTextColor(ResourceUtils.getColor(statusColorRes(model.getResult())));
        // Only a result of "1" hides the update button; "0", empty, null or any other value shows
        // it.
        if ("1".equals(model.getResult())) {
            holder.sbtnUpdate.setVisibility(View.GONE);
        } else {
            holder.sbtnUpdate.setVisibility(View.VISIBLE);
        }

        holder.sbtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is captured per bind, so a recycled row reports the item it shows now.
                if (updateListener != null) {
                    updateListener.callBack(model);
                }
            }
        });

        holder.sbtnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (queryListener != null) {
                    queryListener.callBack(model);
                }
            }
        });

    }

    /**
     * Maps "0" to failed and "1" to success; null, empty and every other value fall back to the
     * in-review text.
     */
    private String statusText(String status) {
        if (StringUtils.isEmpty(status)) {
            return "审核中";
        }
        switch (status) {
            case "0":
                return "失败";
            case "1":
                return "成功";
            default:
                return "审核中";
        }
    }


    /**
     * Uses the same cases as statusText, so the text and colour always agree: red for "0", green
     * for "1", grey otherwise.
     */
    private int statusColorRes(String status) {
        if (StringUtils.isEmpty(status)) {
            return R.color.comm_grey;
        }
        switch (status) {
            case "0":
                return R.color.comm_red;
            case "1":
                return R.color.comm_green;
            default:
                return R.color.comm_grey;
        }
    }


    static class ZzsbViewHolder extends BaseViewHolder {
        @BindView(R.id.kv_zjh)
        KeyValueView kvZjh;
        @BindView(R.id.kv_sqsj)
        KeyValueView kvSqsj;
        @BindView(R.id.kv_zt)
        KeyValueView kvZt;
        @BindView(R.id.kv_ms)
        KeyValueView kvMs;
        @BindView(R.id.sbtn_update)
        SuperButton sbtnUpdate;
        @BindView(R.id.sbtn_query)
        SuperButton sbtnQuery;

        ZzsbViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
