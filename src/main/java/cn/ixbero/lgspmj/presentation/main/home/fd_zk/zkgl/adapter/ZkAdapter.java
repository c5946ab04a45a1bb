/*
 * Binds ZkModel rows in item_zk: the name, an avatar, a date or card number and a leader marker.
 * The text and visibility of the other badges depend on the model's flags, on whether its id is
 * empty, and on UserModel.isFd(). Tapping the avatar opens the photo at full size.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.widget.CircleImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.briberel.comm.util.ImageLoader;
import com.briberel.comm.util.ResourceUtils;
import com.briberel.comm.util.ToastUtils;

public class ZkAdapter extends BaseQuickAdapter<ZkModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ZkModel item) {
        bindItem(helper, item);
    }

    public ZkAdapter() {
        super(R.layout.item_zk);
    }

    protected void bindItem(BaseViewHolder holder, ZkModel item) {


        TextView mTextView = holder.getView(R.id.tv_name);
        CircleImageView mHeader = holder.getView(R.id.img_header);
        TextView mTextCheckinDate = holder.getView(R.id.tv_time);
        TextView mTextWgb = holder.getView(R.id.tv_wgb);
        TextView mTextBlxx = holder.getView(R.id.tv_blxx);
        View mImgeLeader = holder.getView(R.id.image_leader);
        String id = item.getId();


        SlantedTextView mImageState = holder.getView(R.id.sland);
        String imgUrl = item.getPhoto();
        // The relative photo path is appended to the picture root. The load happens even if the
        // header is hidden below.
        ImageLoader.load(mHeader, IxberoApplication.getPictureRoot() + imgUrl);

        mTextView.setText(item.getName());

        // An empty id shows the card number in place of the check-in date. The avatar becomes
        // INVISIBLE, which keeps its space in the layout.
        if (StringUtils.isEmpty(id)) {
            mTextCheckinDate.setText(item.getCardno());
            mHeader.setVisibility(View.INVISIBLE);
        } else {
            mTextCheckinDate.setText(item.getCheckindate());
            mHeader.setVisibility(View.VISIBLE);

        }


        // tv_blxx is hidden when all three photo flags are set, when the id is empty, or when
        // isFd() is false. For example, isFd() true with a non-empty id and isHasPhoto2 false
        // leaves it visible.
        if ((item.isHasPhoto() && item.isHasHeadport() && item.isHasPhoto2()) || StringUtils.isEmpty(id) || !UserModel.isFd())
            mTextBlxx.setVisibility(View.GONE);
        else
            mTextBlxx.setVisibility(View.VISIBLE);

        if (item.isleader())
            mImgeLeader.setVisibility(View.VISIBLE);
        else
            mImgeLeader.setVisibility(View.GONE);

        // The listener keeps the relative photo path, and showPhoto builds the full address from
        // it.
        mHeader.setOnClickListener(v -> {
            showPhoto(imgUrl, v);
        });

        // isFd() chooses the flag behind the slanted label. When true it is the declaration flag,
        // shown only for a non-empty id; when false it is getInfoPerfect, and the label's
        // visibility is not set. tv_wgb shows only for isFd() rows that lack the wgb confirmation.
        if (UserModel.isFd()) {
            mImageState.setText(item.isHasConfirmDeclare() ? "已申报" : "未申报").a(item.isHasConfirmDeclare() ? ResourceUtils.getColor(R.color.normal) : ResourceUtils.getColor(R.color.remind));
            mImageState.setVisibility(StringUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
            mTextWgb.setVisibility(item.isHasWgbConfirm() ? View.GONE : View.VISIBLE);
        } else {
            mImageState.setText(item.getInfoPerfect() ? "已完善" : "未完善").a(item.getInfoPerfect() ? ResourceUtils.getColor(R.color.normal) : ResourceUtils.getColor(R.color.remind));
            mTextWgb.setVisibility(View.GONE);
        }


    }


    private static void showPhoto(String imageUrl, View mImageView) {
        // A null or empty path shows a warning toast, so the viewer is never opened on the bare
        // picture root.
        if (StringUtils.isEmpty(imageUrl)) {
            ToastUtils.warningLong("无法查看大图");
            return;
        }
        ImageLoader.showBigImage(IxberoApplication.getPictureRoot() + imageUrl);
    }
}
