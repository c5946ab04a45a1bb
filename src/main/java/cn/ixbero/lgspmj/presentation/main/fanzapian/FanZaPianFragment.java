/*
 * Shows two images loaded from the CDN root and lets the user save either one to the public
 * Pictures folder, by long-pressing the image or tapping its save button; long-pressing the title
 * copies its text. initView wires the title and both images, while the save buttons reach
 * onViewClicked through the view binding. Each save downloads the image with Glide, re-encodes it
 * as JPEG under a millisecond timestamp name and shows a toast. No presenter is created and
 * loadData does nothing.
 */
package cn.ixbero.lgspmj.presentation.main.fanzapian;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.camera.internal.util.StorageUtil;
import com.briberel.comm.base.BaseFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.widget.picker.SuperImageView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.ErrorHandlingActivity;
import cn.ixbero.lgspmj.util.ClipboardUtils;

import java.io.File;

public class FanZaPianFragment extends BaseFragment {

    @BindView(R.id.img_xcx)
    SuperImageView imgXcx;
    @BindView(R.id.img_ewm)
    SuperImageView imgEwm;
    @BindView(R.id.fz_title)
    TextView fz_title;

    @Override
    protected BasePresenter createPresenter() {
        // createAppPresenter returns null, so this fragment runs without a presenter.
        return createAppPresenter();
    }

    protected ErrorHandlingActivity createAppPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {

        fz_title.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Returning true below consumes the long press, so no ordinary click follows it.
                ClipboardUtils.copyToClipboard(fz_title.getText());
                ToastUtils.success("复制成功,请打开微信搜索并关注");
                return true;
            }
        });

        // These URLs must match the ones downloaded in saveGzhImage and saveXcxImage, or the
        // saved file differs from the image shown.
        imgXcx.setImage(cdnRoot() + "/app/images/fzwz/xcx.jpg");
        imgEwm.setImage(cdnRoot() + "/app/images/fzwz/gzh.jpg");

        imgEwm.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // saveGzhImage saves the gzh image, the one shown in imgEwm.
                saveGzhImage();
                return true;
            }
        });

        imgXcx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                saveXcxImage();
                return true;
            }
        });
    }

    @OnClick({R.id.save_xcx, R.id.save_gzh})
    public void onViewClicked(View view) {
        // Both save buttons share this handler; the view id picks which image is saved.
        switch (view.getId()) {
            case R.id.save_xcx:
                saveXcxImage();
                break;
            case R.id.save_gzh:
                saveGzhImage();
                break;
        }
    }

    private void saveGzhImage() {
        // downloadOnly hands back the file Glide downloaded or cached, not a decoded image, so the
        // bytes are decoded again before saving.
        Glide.with(this)
                .downloadOnly()
                .load(cdnRoot() + "/app/images/fzwz/gzh.jpg")
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Named by the current time in milliseconds, e.g. 1000 gives "1000.jpg",
                        // so saves made in different milliseconds produce separate files.
                        File file = new File(StorageUtil.getPublicDirectory(Environment.DIRECTORY_PICTURES), TimeUtils.getNowMills() + ".jpg");
                        // The final true lets ImageUtils recycle the bitmap after writing, since
                        // nothing else uses it.
                        ImageUtils.save(ImageUtils.getBitmap(resource), file, Bitmap.CompressFormat.JPEG, true);
                        // Only onResourceReady is overridden, so a failed download ends with no
                        // file and no toast.
                        ToastUtils.success("保存成功");
                    }
                });
    }

    private void saveXcxImage() {
        Glide.with(this)
                .downloadOnly()
                .load(cdnRoot() + "/app/images/fzwz/xcx.jpg")
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        File file = new File(StorageUtil.getPublicDirectory(Environment.DIRECTORY_PICTURES), TimeUtils.getNowMills() + ".jpg");
                        ImageUtils.save(ImageUtils.getBitmap(resource), file, Bitmap.CompressFormat.JPEG, true);
                        ToastUtils.success("保存成功");
                    }
                });
    }

    /**
     * The images' host is a setting, "cdn.root" (the start command and the tests point it at the
     * backend stand-in); without it the host the code gives.
     */
    private static String cdnRoot() {
        return System.getProperty("cdn.root", "https://cdn.example");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fzp;
    }
}
