package cn.ixbero.lgspmj.presentation.main.person.adapter;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;
import cn.ixbero.lgspmj.presentation.main.person.model.EstateModel;

import com.briberel.comm.widget.KeyValueView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of the advertisement list: title, start date and the estates it plays in.
 */
public class AdvertisementLsAdapter extends BaseQuickAdapter<AdverModel, BaseViewHolder> {

    public AdvertisementLsAdapter() {
        super(R.layout.item_adver);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdverModel item) {
        ((KeyValueView) helper.getView(R.id.kv_title)).setValueText(item.getTitle());
        ((KeyValueView) helper.getView(R.id.kv_start_date)).setValueText(item.getStartDate());
        ((KeyValueView) helper.getView(R.id.kv_estate)).setValueText(estateNames(item));
    }

    /**
     * The estate names joined with commas; the estate ids when the record carries no names.
     */
    private String estateNames(AdverModel item) {
        if (item.getEstateList() == null || item.getEstateList().isEmpty()) {
            return item.getEstate();
        }
        StringBuilder names = new StringBuilder();
        for (EstateModel estate : item.getEstateList()) {
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(estate.getEstateName());
        }
        return names.toString();
    }
}
