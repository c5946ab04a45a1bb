/*
 * Shows houses with their name and person count in item_room rows, drawing the selected house in
 * orange and the others in dark grey. A tap rewrites every model's select flag so that only the
 * tapped one is set. It then tells the item click listener and redraws all rows.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.HourseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.util.ResourceUtils;

import java.util.List;

public class HourseAdapter extends BaseQuickAdapter<HourseModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HourseModel item) {
        bindItem(helper, item);
    }

    public HourseAdapter() {
        super(R.layout.item_room);
    }

    protected void bindItem(BaseViewHolder holder, HourseModel item) {

        View mContainer = holder.getView(R.id.ll_room_root);

        TextView mTextViewName = holder.getView(R.id.tv_room_name);
        mTextViewName.setText(item.getHourseName());

        TextView mTextViewnum = holder.getView(R.id.tv_pnum);
        mTextViewnum.setText(item.getHoursePersonNum());

        // Both colours are set on every bind so that a reused row does not keep orange text.
        mTextViewName.setTextColor(item.isSelect()?ResourceUtils.getColor(R.color.comm_orange):ResourceUtils.getColor(R.color.comm_grey900));
        mTextViewnum.setTextColor(item.isSelect()?ResourceUtils.getColor(R.color.comm_orange):ResourceUtils.getColor(R.color.comm_grey900));

        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<HourseModel> dataList = getData();
                int position = holder.getAdapterPosition();
                int itemCount = dataList.size();
                // Every flag is rewritten, so even several earlier selections end up as one. With
                // three rows and a tap on index 2, the flags become false, false, true.
                for (int index = 0; index < itemCount; index++) {
                    HourseModel data = dataList.get(index);
                    data.setSelect(position == index);
                }

                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(HourseAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the first selected house, or null when none is selected.
     */
    public HourseModel getSelectedItem() {
        for (HourseModel data : this.getData()) {
            if (data.isSelect()) {
                return data;
            }
        }
        return null;
    }
}
