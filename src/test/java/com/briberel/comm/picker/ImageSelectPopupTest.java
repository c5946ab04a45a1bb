/*
 * Builds an image-choice popup on a real activity with camera and gallery enabled. It then checks
 * which entries are visible, and that tapping gallery calls only that listener method and
 * dismisses the popup.
 */
package com.briberel.comm.picker;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.briberel.comm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectPopupTest {

    /** Only the enabled entries show; a tap on one reports it to the listener and closes the popup. */
    @Test
    public void galleryEntryReportsAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Collects the name of each listener call, so an extra or doubled call would show in the
        // final check.
        final StringBuilder chosen = new StringBuilder();
        ImageSelectPopup popup = ImageSelectPopup.builder(host).setShowCamera(true).setShowGallery(true)
                .setListener(new ImageSelectPopup.ImageSelectListener() {
                    public void onCamera() { chosen.append("camera"); }
                    public void onGallery() { chosen.append("gallery"); }
                    public void onAttachment() { chosen.append("attachment"); }
                    public void onVideo() { chosen.append("video"); }
                    public void onAudio() { chosen.append("audio"); }
                }).build();
        popup.showPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.tv_camera).getVisibility());
        // Video was never enabled on the builder, so its entry is hidden.
        assertEquals(View.GONE, content.findViewById(R.id.tv_video).getVisibility());

        content.findViewById(R.id.tv_gallery).performClick();
        assertEquals("gallery", chosen.toString());
        // performClick runs synchronously, so the popup is already dismissed here without idling
        // the looper.
        assertFalse(popup.isShowing());
    }
}
