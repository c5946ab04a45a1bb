/*
 * Binds each SelectHourseModel to a checkbox row showing its name and select flag, and passes taps
 * on the row container to the item click listener. The adapter never changes the flag itself; the
 * listener must toggle it and redraw the row.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.SelectHourseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectHourseAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindModel(baseViewHolder, (SelectHourseModel) o);
    }

    public SelectHourseAdapter() {
        super(R.layout.item_select_hourse);
    }

    protected void bindModel(final BaseViewHolder holder, final SelectHourseModel model) {
        AppCompatCheckBox cbName = holder.getView(R.id.tv_name);
        cbName.setText(model.showName());
        // Binding the checked state from the model keeps recycled rows correct once the owner
        // toggles the flag and calls notifyItemChanged.
        cbName.setChecked(model.isSelect());
        holder.getView(R.id.fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing if no item click listener is set; the index has the header
                // count taken off so it points into the data list.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SelectHourseAdapter.this, view,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }
}
