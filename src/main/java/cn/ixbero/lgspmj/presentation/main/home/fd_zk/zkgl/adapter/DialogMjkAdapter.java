/*
 * Lists DialogMjkModel names as radio buttons in item_dialog_build rows with one selected item,
 * and narrows the shown rows by a text query. A tap moves the select flag to the tapped model,
 * tells the item click listener and redraws. Filtering reads from the data field and swaps the
 * result in through setNewData. An empty query puts the whole data list back.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DialogMjkModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogMjkAdapter extends BaseQuickAdapter<DialogMjkModel, BaseViewHolder> implements Filterable {

    private List<DialogMjkModel> data = new ArrayList<>();
    /**
     * Holds the latest filter result, which publishResults passes to setNewData.
     */
    private List<DialogMjkModel> filteredData = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, DialogMjkModel item) {
        bindItem(helper, item);
    }

    public DialogMjkAdapter() {
        super(R.layout.item_dialog_build);
    }

    public DialogMjkAdapter(@Nullable List<DialogMjkModel> dataX) {
        super(R.layout.item_dialog_build, dataX);
        // The filter searches this same list object (the adapter's empty one when none is
        // given), not the list the adapter shows after a filter.
        data=getData();
    }


    protected void bindItem(BaseViewHolder holder, DialogMjkModel item) {
        LogUtil.logError("BuildingAdapter22==" + holder.getAdapterPosition());
        RadioButton mTextView = holder.getView(R.id.rv_build);
        View mContainer = holder.getView(R.id.ll_hourse_root);
        mTextView.setText(item.getName());
        // The check state is set from the model on every bind, so a reused radio button does not
        // keep an old check.
        mTextView.setChecked(item.isSelect());
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                DialogMjkModel selectedItem = getSelectedItem();
                if (selectedItem != null) {
                    selectedItem.setSelect(false);
                }
                // The flag lives on the model objects. Filtering copies only references into new
                // lists, so a selection stays on its model when the query changes.
                getData().get(position).setSelect(true);

                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(DialogMjkAdapter.this, view, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
                notifyDataSetChanged();
            }
        });
    }

    public DialogMjkModel getSelectedItem() {
        for (DialogMjkModel data : this.getData()) {
            if (data.isSelect()) {
                return data;
            }
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // For an empty query the result is the source list itself, not a copy, which
                    // brings back every row.
                    filteredData = data;
                } else {
                    List<DialogMjkModel> filteredList = new ArrayList<>();
                    for (DialogMjkModel row : data) {
                        // Matching is case-sensitive and tries two forms of the query, all lower
                        // case and all upper case. The query "Ab" therefore matches names
                        // containing "ab" or "AB" but not a name containing only "Ab".
                        if (row.getName().contains(charString.toLowerCase()) || row.getName().contains(charString.toUpperCase())) {
                            filteredList.add(row);
                        }
                    }
                    filteredData = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredData = (ArrayList<DialogMjkModel>) filterResults.values;
                // setNewData swaps in the result list, so later taps and getSelectedItem act on
                // the filtered rows.
                setNewData(filteredData);
            }
        };
    }
}
