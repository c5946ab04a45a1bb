/*
 * Binds building models into a single-choice list where each row shows a radio button with the
 * building's name, checked from the model's select flag. Tapping a row moves the select flag to
 * the tapped model, passes the tap to the adapter's item-click listener and redraws every row.
 * Selection is kept only in the models, so getSelectedBuilding finds it by scanning the data.
 */
package cn.ixbero.lgspmj.widget.mjkcard;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.common.LogUtil;

import java.util.List;

public class DialogBuildingAdapter extends BaseQuickAdapter<BuildingModel,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BuildingModel item) {
        bindBuilding(helper,item);
    }

    public DialogBuildingAdapter(@Nullable List<BuildingModel> data) {
        super(R.layout.item_dialog_build,data);
    }
    public DialogBuildingAdapter() {
        super(R.layout.item_dialog_build);
    }
    protected void bindBuilding(final BaseViewHolder holder, final BuildingModel model) {
        LogUtil.logError("BuildingAdapter22=="+holder.getAdapterPosition());
        RadioButton rdoBuild =holder.getView(R.id.rv_build);
        View rootView=holder.getView(R.id.ll_hourse_root);
        rdoBuild.setText(model.getBuildingInfoName());
        // Checked state is set on every bind from the model, so a recycled row never keeps a check
        // left over from another building.
        rdoBuild.setChecked(model.isSelect());
        // The whole row takes the tap, not just the radio button, and the radio's own toggle is
        // overwritten by the redraw below.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition gives -1 while the holder is being removed or a data change
                // is not yet laid out, so the bounds check skips such taps.
                if (adapterPosition >= 0 && adapterPosition < getData().size()) {
                    // Clearing the old flag first leaves only the tapped model selected, provided
                    // at most one was flagged before.
                    BuildingModel selectedBuilding = getSelectedBuilding();
                    if(selectedBuilding!=null){
                        selectedBuilding.setSelect(false);
                    }
                    getData().get(adapterPosition).setSelect(true);
                    if (getOnItemClickListener() != null) {
                        // Listeners get the layout position minus header rows, while the selection
                        // above used the adapter position.
                        getOnItemClickListener().onItemClick(DialogBuildingAdapter.this,v, holder.getLayoutPosition() -
                                getHeaderLayoutCount());
                    }
                    // A full redraw is used because the previously checked row can be anywhere in
                    // the list.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns the first model whose select flag is set, or null when none is set or the data is
     * empty.
     */
    public BuildingModel getSelectedBuilding() {
        for (BuildingModel model : getData()) {
            if(model.isSelect()){
                return model;
            }
        }
        return null;
    }
}
