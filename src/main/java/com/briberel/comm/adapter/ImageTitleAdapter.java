/*
 * Binds each IconItem to one shared item layout. getIndex supplies the image's resource id and
 * getTitle supplies the text.
 */
package com.briberel.comm.adapter;

import com.briberel.comm.R;
import com.briberel.comm.model.IconItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 图标在上、标题在下的列表项，图标为{@link IconItem#getIndex()}的资源
 */
public class ImageTitleAdapter<T extends IconItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ImageTitleAdapter() {
        super(R.layout.comm_item_image_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // getIndex must be a drawable resource id, because it goes straight to setImageResource.
        helper.setImageResource(R.id.img_image_title, item.getIndex());
        helper.setText(R.id.tv_image_title, item.getTitle());
    }
}
