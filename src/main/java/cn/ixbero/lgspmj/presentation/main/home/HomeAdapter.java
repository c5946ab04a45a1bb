/*
 * Binds each icon item into an item_home row with a title, a count badge and an icon. The icon
 * comes either from a drawable resource or from an image URL. convert hands off to bindItem so
 * that subclasses can change the binding without touching the adapter wiring.
 */
package cn.ixbero.lgspmj.presentation.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.model.IconItem;
import com.briberel.comm.util.ImageLoader;
import com.briberel.comm.util.TextDrawableUtils;

/**
 * 主页icon 图标显示
 */
public class HomeAdapter<T extends IconItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindItem(helper, item);

    }

    /**
     * 子类可重写该方法，处理自定义逻辑
     */
    protected void bindItem(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_icon_name, item.getTitle());
        TextView tv_num = helper.getView(R.id.tv_num);
        int count = item.getCount();
        // Badge rule: a count of zero or less hides the badge, 1 to 99 shows the number, and
        // anything above 99 (for example 150) shows "99+".
        if (count <= 0) {
            tv_num.setVisibility(View.GONE);
        } else if (count > 99) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("99+");
        } else {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(count+"");
        }

        helper.setImageResource(R.id.img_icon, item.getIndex());
        ImageView iconView = helper.getView(R.id.img_icon);
        //图片url支持
        if (TextDrawableUtils.isEmpty(item.getName())) {
            iconView.setImageResource(item.getIndex());
        } else {
            ImageLoader.load(iconView, item.getName());
        }
    }

}
