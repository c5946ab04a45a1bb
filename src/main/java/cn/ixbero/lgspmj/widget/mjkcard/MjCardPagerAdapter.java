/*
 * Shows each building as a card with its name and an open image; taps on that image go through
 * SuperImageView's click interceptor to the adapter's item-click listener, with the position
 * adjusted for header rows. DoorOpenListener is the callback type MjkCardView2 takes to pass on
 * the tapped building.
 */
package cn.ixbero.lgspmj.widget.mjkcard;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.common.LogUtil;
import com.briberel.comm.widget.picker.SuperImageView;

public class MjCardPagerAdapter extends BaseQuickAdapter<BuildingModel,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BuildingModel item) {
        bindBuilding(helper,item);
    }

    public MjCardPagerAdapter() {
        super(R.layout.view_mj_card);
    }

    protected void bindBuilding(final BaseViewHolder holder, final BuildingModel model) {
        LogUtil.logError("BuildingAdapter33=="+holder.getAdapterPosition());
        holder.setText(R.id.tv_build_name,model.getBuildingInfoName());
        final SuperImageView openView=holder.getView(R.id.img_open);

        // The interceptor forwards the tap whether the image is selected or not; the selected
        // argument is never read.
        openView.setClickInterceptor(new SuperImageView.ClickInterceptor() {
            @Override
            public boolean intercept(boolean selected) {

                OnItemClickListener itemClickListener = getOnItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(MjCardPagerAdapter.this, openView, holder.getLayoutPosition() -
                            getHeaderLayoutCount());
                }

                // True is returned whether or not a listener was set, so the outcome does not
                // depend on a listener being registered.
                return true;
            }
        });

    }

    /**
     * MjkCardView2 calls openDoor from the adapter's item-click listener with the building at the
     * tapped position.
     */
    public interface DoorOpenListener{
        void openDoor(BuildingModel model);
    }
}
