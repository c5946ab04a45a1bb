/*
 * Shows buildings in item_hourse rows and keeps one selection in each model's select flag: the
 * selected row gets a white background and the others grey. A tap moves the flag to the tapped
 * row, informs the item click listener and redraws every row.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.common.LogUtil;

public class BuildingAdapter extends BaseQuickAdapter<BuildingModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BuildingModel item) {
        bindItem(helper, item);
    }

    public BuildingAdapter() {
        super(R.layout.item_hourse);
    }

    protected void bindItem(BaseViewHolder holder, BuildingModel item) {
        LogUtil.logError("BuildingAdapter==" + holder.getAdapterPosition());
        TextView mTextView = holder.getView(R.id.ctv_hourse_name);
        mTextView.setText(item.getBuildingInfoName());

        View mContainer = holder.getView(R.id.ll_hourse_root);
        // The background is set in both cases because rows are reused and would otherwise keep the
        // colour from the previous item.
        mContainer.setBackgroundResource(item.isSelect() ? R.color.comm_white : R.color.comm_grey300);
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // Only the first selected model is cleared, so before a tap the list must hold at
                // most one set flag to end with exactly one.
                BuildingModel selectedItem = getSelectedItem();
                if (selectedItem != null) {
                    selectedItem.setSelect(false);
                }
                getData().get(position).setSelect(true);

                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(BuildingAdapter.this, view, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
                // A full redraw is needed so the previously selected row also loses its white
                // background.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Scans the list and returns the first selected model, or null when none is selected or the
     * list is empty.
     */
    public BuildingModel getSelectedItem() {
        for (BuildingModel data : this.getData()) {
            if (data.isSelect()) {
                return data;
            }
        }
        return null;
    }
}
