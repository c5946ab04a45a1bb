/*
 * Adds missing photos to an existing ZkModel record taken from the "zk" extra. The model's three
 * flags decide which of two sections show. The card-photo section shows when hasPhoto is false,
 * and the face section shows when hasPhoto2 or hasHeadport is false. On submit, only the shown
 * sections are checked, and one PhotoModel per shown section is uploaded through ZkPresenter under
 * code 1. On success, the caller receives RESULT_OK.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.PhotoModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

import java.util.ArrayList;

/**
 * 租客-补录照片
 */
public class BindPictureActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fiv_zj)
    SuperImageView fivZj;
    @BindView(R.id.faceImageView)
    SuperImageView faceImageView;
    @BindView(R.id.tv_zjz)
    TextView tvZjz;
    @BindView(R.id.tv_czz)
    TextView tvCzz;
    @BindView(R.id.ll_zj)
    LinearLayout llZj;
    @BindView(R.id.ll_zk)
    LinearLayout llZk;

    @Override
    protected BasePresenter createPresenter() {
        return creatPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each picker gets its own request code so onActivityResult can pass results to both.
        fivZj.setLookMode(false).setActivity(this).setRequestCode(1);
        faceImageView.setLookMode(false).setActivity(this).setRequestCode(2);
        ToolbarHelper.create(this, toolBar)
                .backArrow(true)
                .title("\u8865\u5f55\u7167\u7247", true)
                .apply();

        zkModel = (ZkModel) getIntent().getSerializableExtra("zk");

        boolean hasPhoto = zkModel.isHasPhoto();//是否有证件照片
        boolean hasPhoto2 = zkModel.isHasPhoto2();//是否有证件照人像
        boolean hasHeadport = zkModel.isHasHeadport();//是否有人像头像

        llZj.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        // The face section stays visible until both the face photo and the headport exist.
        // Example: hasPhoto2 true with hasHeadport false still shows it.
        llZk.setVisibility((hasPhoto2 && hasHeadport) ? View.GONE : View.VISIBLE);
    }

    protected ZkPresenter creatPresenter() {
        return new ZkPresenter();
    }

    private ZkModel zkModel;

    @Override
    public void onSuccess(int what, Object obj) {
        // Success reports RESULT_OK to the caller and closes the screen.
        if (1 == what) {
            ToastUtils.success("\u63d0\u4ea4\u6210\u529f");
            setResult(RESULT_OK);
            ActivityUtils.finishActivity(this);
        }

    }

    /**
     * Builds the upload list from the same flags as the section visibility: type "1" under key
     * photo for the card image, and type "4" under key photo2 for the face image. If all three
     * flags are true, nothing is added and an empty list is sent.
     */
    @OnClick(2131231215)
    public void onViewClicked() {

        if (!validateInputs()) {
            return;
        }

        ArrayList<PhotoModel> photos = new ArrayList<>();
        if (!zkModel.isHasPhoto()) {
            PhotoModel photo = new PhotoModel(fivZj.getImgPath(), "1");
            photo.setKey("photo");
            photos.add(photo);
        }

        if (!zkModel.isHasPhoto2() || !zkModel.isHasHeadport()) {
            PhotoModel photo2 = new PhotoModel(faceImageView.getImgPath(), "4");
            photo2.setKey("photo2");
            photos.add(photo2);
        }

        ((ZkPresenter) presenter).uploadPhotos(photos, zkModel.getId(), 1);
    }

    /**
     * Mirrors the section rules: an image is required only where its section is shown, and null
     * and empty paths both count as missing.
     */
    private boolean validateInputs() {

        if (!zkModel.isHasPhoto() && StringUtils.isEmpty(fivZj.getImgPath())) {
            ToastUtils.warning("\u8bf7\u4e0a\u4f20\u8bc1\u4ef6\u7167");
            return false;
        }

        if ((!zkModel.isHasPhoto2() || !zkModel.isHasHeadport()) && StringUtils.isEmpty(faceImageView.getImgPath())) {
            ToastUtils.warning("\u8bf7\u4e0a\u4f20\u624b\u6301\u8bc1\u4ef6\u7167");
            return false;
        }

        return true;
    }


    /**
     * Passes every result to both pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fivZj.onImageResult(requestCode, resultCode, data);
        faceImageView.onImageResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blzp;
    }
}
