/*
 * Fills each item_wgb list row from a WgbDetail with its photo, name, check-in date and address.
 * convert hands each row to bindDetail, which sets every view on every call. Reused rows therefore
 * never show the previous item's data.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.adapter;

import android.widget.TextView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.main.home.wgb.model.WgbDetail;
import cn.ixbero.lgspmj.widget.CircleImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.util.ImageLoader;

public class WgbAdapter extends BaseQuickAdapter<WgbDetail, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder holder, WgbDetail item) {
        bindDetail(holder,item);

    }

    public WgbAdapter() {
        // The row layout must contain img_header as a CircleImageView and tv_name, tv_time and
        // tv_address as TextViews, since bindDetail assigns them to those types.
        super(R.layout.item_wgb);
    }


    /**
     * Protected so a subclass can reuse or extend the binding; the parameter is named taskDetail
     * but holds the row's WgbDetail.
     */
    protected void bindDetail(BaseViewHolder holder, WgbDetail taskDetail) {
        CircleImageView img_header = holder.getView(R.id.img_header);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_address = holder.getView(R.id.tv_address);

        String img_url = taskDetail.getPhoto();
        // An empty photo path loads nothing and clears the photo a reused row showed before.
        // Otherwise it gets the picture root as on the detail screen.
        if (!StringUtils.isEmpty(img_url)){
            img_url = IxberoApplication.getPictureRoot()+img_url;
            ImageLoader.load(img_header,img_url);
        } else {
            Glide.with(img_header).clear(img_header);
        }
        // The text fields are written on every bind, so a reused row never keeps the earlier
        // item's values.
        tv_name.setText(taskDetail.getName());
        tv_time.setText(taskDetail.getCheckindate());
        tv_address.setText(taskDetail.getAddress());

    }
}
