package cn.ixbero.lgspmj.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.util.ImageLoader;

/**
 * Shows a title above the app's download QR code. imagePath is a local file, a URL, or a path
 * relative to ImageLoader's base URL.
 */
public class DownloadDialog extends Dialog {
    private final String title;
    private final String imagePath;

    public DownloadDialog(Activity context, String title, String imagePath) {
        super(context);
        this.title = title;
        this.imagePath = imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        ((TextView) findViewById(R.id.tv_download_title)).setText(title);
        ImageLoader.load((ImageView) findViewById(R.id.img_download_qr), imagePath);
    }
}
