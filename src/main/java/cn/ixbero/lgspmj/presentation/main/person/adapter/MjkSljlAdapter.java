package cn.ixbero.lgspmj.presentation.main.person.adapter;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.model.MjkModel;

import com.briberel.comm.widget.KeyValueView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of the access-card applications: applicant, telephone, receive type and address. Receive
 * type "1" is by post and any other value is collected in person, as in MjkSlActivity.
 */
public class MjkSljlAdapter extends BaseQuickAdapter<MjkModel, BaseViewHolder> {

    public MjkSljlAdapter() {
        super(R.layout.item_mjk_sljl);
    }

    @Override
    protected void convert(BaseViewHolder helper, MjkModel item) {
        ((KeyValueView) helper.getView(R.id.kv_username)).setValueText(item.getUsername());
        ((KeyValueView) helper.getView(R.id.kv_telephone)).setValueText(item.getTelephone());
        ((KeyValueView) helper.getView(R.id.kv_receive_type)).setValueText("1".equals(item.getReceiveType()) ? "邮寄" : "自取");
        ((KeyValueView) helper.getView(R.id.kv_addr)).setValueText(item.getAddr());
    }
}
