package com.briberel.comm.widget.picker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.briberel.comm.R;
import com.briberel.comm.base.BigImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperImageViewTest {

    /**
     * A tap (permissions granted) opens the gallery; the picked file is shown and becomes the
     * value; a tap on the shown image opens the big image. An only-camera view asks a camera app.
     */
    @Test
    public void picksShowsAndEnlargesAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SuperImageView view = new SuperImageView(host).setActivity(host);
        host.setContentView(view, new ViewGroup.LayoutParams(200, 200));

        view.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the host's onActivityResult hands on.
        view.onImageResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), view.getValue());
        // Glide decodes off the main thread; the placeholder shows until the picked image replaces it.
        Bitmap shown = null;
        for (int i = 0; i < 500 && (shown == null || shown.getPixel(0, 0) != Color.RED); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = view.getDrawable();
            shown = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        }
        assertEquals(Color.RED, shown.getPixel(0, 0));

        view.performClick();
        Intent big = shadowOf(app).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(photo.getPath(), big.getStringExtra("data_pic_path"));

        // As on a device, the app's external files lie under the external storage root that the
        // FileProvider paths name (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        SuperImageView cameraView = new SuperImageView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sImgOnlyCamera, "true").build()).setActivity(host);
        cameraView.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
    }
}
