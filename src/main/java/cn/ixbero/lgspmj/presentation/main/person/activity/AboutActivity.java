/*
 * Shows the about screen. The installed version name goes into the form, and the download address
 * is requested through PersonPresenter with request id 1. When the reply arrives, onSuccess puts
 * its first part in the copyable text and its second part in the image view. Tapping the image
 * opens a download dialog for that image path, and the copy button puts the shown address on the
 * clipboard.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.util.ClipboardUtils;
import cn.ixbero.lgspmj.util.DownloadDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.picker.SuperImageView;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.apk_url)
    TextView apkUrl;
    @BindView(R.id.img_down)
    SuperImageView imgDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        // Copies the current text of apkUrl, which holds the layout's own text until the reply has
        // been handled in onSuccess.
        ClipboardUtils.copyToClipboard(apkUrl.getText());
        ToastUtils.success("复制成功");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // The version name comes from the installed package, not from the server reply.
        form.getField("appversion", 1).setValue(AppUtils.getAppVersionName());
        imgDown.setClickInterceptor(new SuperImageView.ClickInterceptor() {
            @Override
            public boolean intercept(boolean is_down) {
                // The image path is set only by onSuccess, so a tap before the reply, or after a
                // reply with no second part, shows the toast instead of the dialog.
                if(!StringUtils.isEmpty(imgDown.getImgPath())) {
                    DownloadDialog dialog = new DownloadDialog(AboutActivity.this,
                            "app下载地址",
                            imgDown.getImgPath());
                    dialog.show();
                }else{
                    ToastUtils.normal("路径不存在");
                }
                // Returns true in both branches, whether or not the dialog was shown.
                return true;
            }
        });
        ((PersonPresenter)presenter).loadDownloadUrl(1);
    }

    private void initToolbar() {
        ToolbarHelper.create(this, toolBar)
                .title("关于软件", true).backArrow(true).apply();
    }

    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what){
            // Matches the request id passed to loadDownloadUrl in initView.
            case 1:
                // The reply is one comma-separated string, e.g. "u,p" gives the copyable URL "u"
                // and the image path "p". A reply without an image path ("u," or "u") sets none.
                String[] parts=((String) data).split(",");
                apkUrl.setText(parts[0]);
                imgDown.setImage(parts.length > 1 ? parts[1] : null);
                break;
        }
    }


}
