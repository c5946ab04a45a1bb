package cn.ixbero.lgspmj.presentation.main.person.adapter;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.model.GsModel;

import com.briberel.comm.widget.KeyValueView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of the card loss reports: card number, card type and report time. Type "0" is an access
 * card and any other type a Shenzhen Tong card, as in MjkGsActivity.
 */
public class GsjlAdapter extends BaseQuickAdapter<GsModel, BaseViewHolder> {

    public GsjlAdapter() {
        super(R.layout.item_gsjl);
    }

    @Override
    protected void convert(BaseViewHolder helper, GsModel item) {
        ((KeyValueView) helper.getView(R.id.kv_cardno)).setValueText(item.getCardno());
        ((KeyValueView) helper.getView(R.id.kv_type)).setValueText("0".equals(item.getType()) ? "门禁卡" : "深圳通卡");
        ((KeyValueView) helper.getView(R.id.kv_time)).setValueText(item.getCreatetime());
    }
}
