/*
 * Renders each MessagerModel as one item_messager row. convert passes the work to bindItem, which
 * puts the title, content and publish time into three text slots of a single SuperTextView.
 */
package cn.ixbero.lgspmj.presentation.main.message.adapter;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.message.model.MessagerModel;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<MessagerModel, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_messager);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessagerModel item) {
        bindItem(baseViewHolder, item);
    }

    /**
     * A subclass can override this to fill the row differently; the values are set as given, with
     * no null checks or formatting.
     */
    protected void bindItem(BaseViewHolder helper, MessagerModel item) {
        SuperTextView stv = helper.getView(R.id.stv_mseeager);
        stv.setLeftString(item.getTitle())
                .setLeftBottomString(item.getContent())
                .setRightTopString(item.getPublishTime());
    }
}
