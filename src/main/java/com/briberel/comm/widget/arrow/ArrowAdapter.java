/*
 * Binds a list of ArrowItem rows to the comm_item_arrow layout through BaseQuickAdapter. convert
 * passes each row to convertArrow, which subclasses can override to bind more fields.
 */
package com.briberel.comm.widget.arrow;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.R;

import java.util.List;

public class ArrowAdapter extends BaseQuickAdapter<ArrowItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArrowItem arrowItem) {
        convertArrow(baseViewHolder, arrowItem);
    }

    public ArrowAdapter(@Nullable List<ArrowItem> data) {
        super(R.layout.comm_item_arrow, data);
    }

    /**
     * Only the name is bound, into tv_arrow_name.
     */
    protected void convertArrow(BaseViewHolder baseViewHolder, ArrowItem item) {
        baseViewHolder.setText(R.id.tv_arrow_name, item.getName());
    }


}
