/*
 * Shows one image full screen. A tap and the back key both go through onBackPressed, which
 * finishes the activity and then applies the zoom-out transition.
 */
package com.briberel.comm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.briberel.comm.R;
import com.briberel.comm.util.ActivityTransitions;
import com.briberel.comm.util.ImageLoader;

/**
 * 全屏查看一张图片，图片为extra "data_pic_path"（路径/网址或资源id），点击图片关闭
 */
public class BigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.comm_activity_big_image);
        ImageView imageView = findViewById(R.id.comm_img_big);
        // The extra is read as Serializable, so a String path or an Integer resource id both pass
        // through to ImageLoader.
        ImageLoader.load(imageView, getIntent().getSerializableExtra("data_pic_path"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every way out ends here: finish, followed by the zoom-out transition.
        finish();
        ActivityTransitions.zoomOut(this);
    }
}
