/*
 * First step of adding a ZkModel record: the user picks one of five identity types from a list.
 * The first four types open a camera or gallery popup, and the fifth goes straight on without an
 * image. A picked image's compressed path is sent to ZkCardInfoPresenter under code 1, along with
 * the businessType of the chosen type. The recognized ZkModel that comes back is merged with
 * fields of the incoming "zk" model and passed on: to Zzsb2Activity when the "fromZc" extra is
 * set, otherwise to AddZkActivity. If the server rejects the image, a dialog appears and the popup
 * reopens.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.MenuItems;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkCardInfoPresenter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.Zzsb2Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.h.f;
import com.briberel.comm.ServerException;
import com.briberel.comm.adapter.ImageTitleAdapter;
import com.briberel.comm.base.list.RecyclerViewHelper;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.permission.PermissionHelper;
import com.briberel.comm.permission.SimplePermissionCallback;
import com.briberel.comm.picker.ImageSelectPopup;
import com.briberel.comm.picker.PictureHelper;
import com.briberel.comm.util.ActivityHelper;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.List;

/**
 * 添加租客
 */
public class AddZkPreActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * A single popup, reopened after each type choice and again after a failed recognition.
     */
    private ImageSelectPopup picker;

    @Override
    protected BasePresenter createPresenter() {
        return creatPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        f.b();
    }

    /**
     * 提交证件图片时使用的业务类型
     */
    String businessType = "2";

    /**
     * 选中的证件类型
     */
    String cardTypeId = null;

    /**
     * Read once in initView. It decides the title, which screen navigateNext opens and which
     * incoming fields are merged.
     */
    boolean fromZc;

    @Override
    protected void initView(Bundle savedInstanceState) {

        fromZc = getIntent().getBooleanExtra("fromZc", false);


        // Only the camera and gallery callbacks do anything; the other three are empty.
        picker = ImageSelectPopup.builder(this)
                .setShowCamera(true)
                .setShowGallery(true)
                .setListener(new ImageSelectPopup.ImageSelectListener() {
                    @Override
                    public void onCamera() {
                        takePhoto();
                    }

                    @Override
                    public void onGallery() {
                        pickFromAlbum();
                    }

                    @Override
                    public void onAttachment() {

                    }

                    @Override
                    public void onVideo() {

                    }

                    @Override
                    public void onAudio() {

                    }
                })
                .build();

        // Incoming model. navigateNext copies fields from it, or forwards it as is when no
        // recognition ran.
        zkModel = (ZkModel) getIntent().getSerializableExtra("zk");
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * Asks for camera and storage-write permission first, and opens the camera only if both are
     * granted. onActivityResult handles the image when it returns with request code 1.
     */
    public void takePhoto() {

        PermissionHelper.create(this).requestPermissions(new SimplePermissionCallback() {
            @Override
            public void onGranted() {
                PictureHelper.applySelection(PictureHelper.applyImageOptions(PictureHelper.openCamera(AddZkPreActivity.this, com.luck.picture.lib.config.PictureMimeType.ofImage()).l(2), 0, 0, false), 1,
                        null, 1);

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Same flow as takePhoto but opens the gallery. It still asks for the camera permission.
     */
    public void pickFromAlbum() {

        PermissionHelper.create(this).requestPermissions(new SimplePermissionCallback() {
            @Override
            public void onGranted() {
                PictureHelper.applySelection(PictureHelper.applyImageOptions(PictureHelper.openGallery(AddZkPreActivity.this, com.luck.picture.lib.config.PictureMimeType.ofImage()).l(2), 0, 0, false), 1,
                        null, 1);

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * The title depends on fromZc, so initView reads that extra before calling this.
     */
    private void setupToolbar() {

        String title = fromZc ? "\u81ea\u4e3b\u7533\u8bf7" : "\u6dfb\u52a0\u79df\u5ba2";

        ToolbarHelper.create(this, toolBar)
                .backArrow(true)
                .title(title, true)
                .apply();
    }

    /**
     * Items come from MenuItems.getIdentityTypes. onTypeSelected maps them by position, so
     * reordering that list changes what each item submits.
     */
    private void setupRecyclerView() {

        ImageTitleAdapter adapter = new ImageTitleAdapter<>();
        adapter.setNewData(MenuItems.getIdentityTypes());

        RecyclerViewHelper.setup(rcv, true, adapter, 2);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onTypeSelected(adapter1, view, position);
        });
    }

    /**
     * Maps position to (businessType, cardTypeId): 0 gives ("2","1"), 1 gives ("2","4"), 2 gives
     * ("13","3"), 3 gives ("14","2"). Both values are stored before the popup opens because the
     * image result arrives later and reads them then.
     */
    private void onTypeSelected(BaseQuickAdapter adapter, View view, int position) {


        switch (position) {
            case 0: {
                businessType = "2";
                cardTypeId = "1";
                picker.showPopupWindow();
                break;
            }
            case 1: {
                businessType = "2";
                cardTypeId = "4";
                picker.showPopupWindow();
                break;
            }
            case 2: {
                businessType = "13";
                cardTypeId = "3";
                picker.showPopupWindow();
                break;
            }

            case 3: {
                businessType = "14";
                cardTypeId = "2";
                picker.showPopupWindow();
                break;
            }

            // Position 4 clears cardTypeId and forwards the incoming model, so AddZkActivity keeps
            // its card-type field visible. businessType keeps its earlier value but is not used on
            // this path.
            case 4: {
                cardTypeId = null;
                navigateNext((ZkModel) null);
                break;
            }

        }
    }

    @Override
    public void onRequestStart(int what) {
        // Recognition (code 1) gets its own loading message; other codes use the base behaviour.
        if (1 == what) {
            showLoading(1, "\u6b63\u5728\u8fdb\u884c\u8bc1\u4ef6\u8bc6\u522b,\u8bf7\u7a0d\u5019", true);
        } else {
            super.onRequestStart(what);
        }
    }

    @Override
    public void onRequestError(int what, String status, Throwable t) {
        // Only a ServerException for request 1 is handled here. The loading is hidden, and the
        // dialog's button reopens the popup so that another image can be tried. Any other
        // exception, or any other code, goes to the base class.
        if (1 == what && t instanceof ServerException) {
            hideLoading(what);
            DialogUtils.showMessageDialog(this, "\u8bc1\u4ef6\u65e0\u6cd5\u8bc6\u522b\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    picker.showPopupWindow();
                }
            });
        } else {
            super.onRequestError(what, status, t);
        }
    }

    protected ZkCardInfoPresenter creatPresenter() {
        return new ZkCardInfoPresenter();
    }

    /**
     * what 1 delivers the recognized ZkModel; other codes are ignored.
     */
    @Override
    public void onSuccess(int what, Object obj) {
        if (1 == what) {
            ZkModel zkModel = (ZkModel) obj;
            navigateNext(zkModel);
        }
    }

    private ZkModel zkModel;

    /**
     * The recognized model keeps its own values. Only mobile, remarks and usertype (fromZc) or
     * houseId and isleader (otherwise) are copied into it. With null, the incoming model itself is
     * sent, so setting cardTypeId then also changes the held model.
     */
    private void navigateNext(ZkModel zkModel) {

        if (fromZc) {//自主申请
            ZkModel lastModel = this.zkModel;
            if (zkModel != null) {
                zkModel.setMobile(lastModel.getMobile());
                zkModel.setRemarks(lastModel.getRemarks());
                zkModel.setUsertype(lastModel.getUsertype());
            } else {//点击证件类型跳转
                zkModel = lastModel;
            }
            zkModel.setCardtypeid(cardTypeId);
            Intent intent = new Intent(this, Zzsb2Activity.class);
            intent.putExtra("zk", zkModel);
            ActivityHelper.start(this, intent);
        } else {//添加租客
            ZkModel lastModel = this.zkModel;
            if (zkModel != null) {
                zkModel.setHouseId(lastModel.getHouseId());
                zkModel.setIsleader(lastModel.isleader());
            } else {//点击证件类型跳转
                zkModel = lastModel;
            }
            zkModel.setCardtypeid(cardTypeId);
            Intent intent = new Intent(this, AddZkActivity.class);
            intent.putExtra("zk", zkModel);
            ActivityHelper.start(this, intent);
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_zk_pre;
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data under code 1 is handled; a cancelled selection does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //1.选择图片回调
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Only the first selected item is used, by its compressed path, with the businessType
            // stored when the type was chosen.
            List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                ((ZkCardInfoPresenter) presenter).fillNationAndSex(businessType, media.getCompressPath(), 1);
            } else {
                // An empty selection only shows a warning; the chosen type stays as it was.
                ToastUtils.warning("\u9009\u62e9\u56fe\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u9009\u62e9");
            }
        }
    }

    @Override
    protected void onDestroy() {
        f.b();
        super.onDestroy();
    }
}
