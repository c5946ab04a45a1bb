// Stand-in for the PictureSelector library (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays the audio file named by the "audio_path" extra while the screen is open, showing its path.
 */
public class PicturePlayAudioActivity extends Activity {

    private final MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("audio_path");
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(path);
        setContentView(textView);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            textView.setText(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
