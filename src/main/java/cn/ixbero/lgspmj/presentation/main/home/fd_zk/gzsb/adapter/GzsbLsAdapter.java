/*
 * Binds report records into item_gzls rows. convert casts each untyped item to GzsbModel and hands
 * it to bindGzsbItem, which fills five key-value rows and a slanted status badge. Reply time and
 * reply content pass through TextPlaceholder.textOrPlaceholder, while apply time, subject and
 * content are set as they come.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.adapter;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.model.GzsbModel;
import cn.ixbero.lgspmj.util.TextPlaceholder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.briberel.comm.util.ResourceUtils;
import com.briberel.comm.widget.KeyValueView;

public class GzsbLsAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the adapter is given items of any other type.
        bindGzsbItem(helper, (GzsbModel) item);
    }

    public GzsbLsAdapter() {
        super(R.layout.item_gzls);
    }

    protected void bindGzsbItem(BaseViewHolder helper, GzsbModel item) {
        KeyValueView kv_sbsj = helper.getView(R.id.kv_sbsj);
        KeyValueView kv_sblx = helper.getView(R.id.kv_sblx);
        KeyValueView kv_sbnr = helper.getView(R.id.kv_sbnr);
        KeyValueView kv_fksj = helper.getView(R.id.kv_fksj);
        KeyValueView kv_fknr = helper.getView(R.id.kv_fknr);

        kv_sbsj.setValueText(item.getApplyTime());

        kv_sblx.setValueText(item.getSubject());
        kv_sbnr.setValueText(item.getContent());
        kv_fksj.setValueText(TextPlaceholder.textOrPlaceholder(item.getReplyTime()));
        kv_fknr.setValueText(TextPlaceholder.textOrPlaceholder(item.getReplyContent()));

        SlantedTextView slant = helper.getView(R.id.sland);
        // The one reply flag drives both parts of the badge: true gives "已反馈" with R.color.normal,
        // and false gives "未反馈" with R.color.remind on the chained call.
        boolean status = item.isHasReply();
        slant.setText(status ? "已反馈" : "未反馈")
                .a(ResourceUtils.getColor(status ? R.color.normal : R.color.remind));
    }

}
