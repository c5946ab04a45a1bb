/*
 * Binds visitor-history records into item_fkjl rows. convert casts each item to FkhistoryModle,
 * and bindFkjlItem styles the row by its status. "0" counts as highlighted: the gq view is hidden,
 * the time turns orange, and the text is black with highlight icons. Any other status, including
 * null, gives grey text and default icons and shows gq. setTextWithIcon and setCompoundDrawable
 * put one bounded icon beside each of the three text lines.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.model.FkhistoryModle;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.util.ResourceUtils;

public class FkjlAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFkjlItem(helper, (FkhistoryModle) item);
    }

    public FkjlAdapter() {
        super(R.layout.item_fkjl);
    }

    protected void bindFkjlItem(BaseViewHolder helper, FkhistoryModle item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tvHouse = helper.getView(R.id.tv_1);
        TextView tvMobile = helper.getView(R.id.tv_2);
        TextView tvRemark = helper.getView(R.id.tv_3);

        // Calling equals on the literal keeps this null-safe, so a missing status simply counts as
        // not highlighted.
        boolean highlighted = "0".equals(item.getStatus()); // 是否高亮

        helper.setVisible(R.id.gq, !highlighted);
        tv_time.setText(item.getCreatetime());
        tv_time.setTextColor(ResourceUtils.getColor(highlighted ? R.color.comm_orange : R.color.comm_grey500));

        // The house line uses getHourseInfo, which joins the building address and building name
        // with "-".
        setTextWithIcon(tvHouse, highlighted, item.getHourseInfo(), R.mipmap.dw_higlight, R.mipmap.dw_default);
        setTextWithIcon(tvMobile, highlighted, item.getGuestMobile(), R.mipmap.phone_higlight, R.mipmap.phone_default);
        setTextWithIcon(tvRemark, highlighted, item.getRemark(), R.mipmap.bz_higlight, R.mipmap.bz_default);

    }

    /**
     * The drawable always goes on the left, since position 0 is passed.
     */
    private void setTextWithIcon(TextView tv, boolean highlighted, String text, int highlightIcon, int defaultIcon) {
        tv.setText(text);
        tv.setTextColor(ResourceUtils.getColor(highlighted ? R.color.comm_black : R.color.comm_grey500));
        // The icon is loaded through the application context from Utils.getApp(). The condition is
        // written negated, but the highlight icon is still chosen when highlighted is true.
        setCompoundDrawable(tv, ContextCompat.getDrawable(Utils.getApp(), !highlighted ? defaultIcon : highlightIcon), 0);
    }

    private void setCompoundDrawable(TextView textView, Drawable drawable, int position) {
        if (drawable != null) { // 使用setCompoundDrawables时首先要调用Drawable.setBounds()方法,否则图片不显示
            // The bounds take the drawable's minimum width and height, so the icon is drawn at
            // that size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // left,top,right,bottom


        }
        // setCompoundDrawables replaces all four slots at once, so a recycled row keeps no icon
        // from an earlier bind. Any position other than 0, 1 or 2 goes to the bottom slot.
        if (position == 0) { // 放置在左边
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 1) { // 放置在上边
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (position == 2) { // 放置在右边
            textView.setCompoundDrawables(null, null, drawable, null);
        } else { // 放置在下边
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }

}
