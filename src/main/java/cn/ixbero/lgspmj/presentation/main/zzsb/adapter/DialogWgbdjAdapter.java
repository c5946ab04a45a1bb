/*
 * Shows buildings as radio-button rows in a dialog list and keeps one chosen building, stored as
 * the select flag on each WgbBuilding. A tap on a row clears the flag on the building found
 * selected, sets it on the tapped one, reports the tap to the item click listener and then redraws
 * the whole list. getSelectedBuilding reads the choice back by scanning for the first flagged
 * item.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.WgbBuilding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.common.LogUtil;

import java.util.List;

public class DialogWgbdjAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindBuilding(baseViewHolder, (WgbBuilding) o);
    }

    public DialogWgbdjAdapter() {
        super(R.layout.item_dialog_build);
    }


    protected void bindBuilding(final BaseViewHolder holder, final WgbBuilding building) {
        LogUtil.logError("BuildingAdapter22=="+ holder.getAdapterPosition());

        RadioButton rbBuild = holder.getView(R.id.rv_build);
        View llHourseRoot= holder.getView(R.id.ll_hourse_root);
        rbBuild.setText(building.getHomeAddress());
        // The checked state is always set from the model, so a recycled row never keeps the radio
        // state of the building it showed before.
        rbBuild.setChecked(building.isSelect());

        llHourseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // The old choice is cleared before the new one is set; if the same row is tapped
                // again, it is cleared and then set back, so it stays selected.
                WgbBuilding oldBuilding = getSelectedBuilding();
                if (oldBuilding != null){
                    oldBuilding.setSelect(false);
                }
               ((WgbBuilding) getData().get(position)).setSelect(true);
                // The reported index is the layout position minus the header count, so it indexes
                // the data list; with one header, layout position 3 gives data index 2.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(DialogWgbdjAdapter.this, view,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }

                // A full refresh is needed because two rows change: the old row must uncheck and
                // the new one must check.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Returns the first building whose flag is set, or null when none is set or the list is empty.
     */
    public WgbBuilding getSelectedBuilding(){
        List<WgbBuilding> buildings = getData();
        for (WgbBuilding building: buildings) {
            if(building.isSelect()){
                return building;
            }
        }
        return null;
    }
}
