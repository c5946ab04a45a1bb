/*
 * Checks what PermissionHelper does when the platform refuses a permission. The request is
 * answered with a denied result, and the settings dialog that follows is driven once through each
 * of its two buttons. Callback events collect in a string. The settings page that the confirm
 * button opens is then read from the activity's record of started activities.
 */
package com.briberel.comm.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.briberel.comm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * A refused permission shows the settings dialog instead of granting: its cancel button reports
     * onCancel, its confirm button opens the app's settings page.
     */
    @Test
    public void refusalShowsTheSettingsDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Final so the anonymous callback can append to it; any call to onGranted would also show
        // up here.
        final StringBuilder events = new StringBuilder();
        PermissionCallback callback = new SimplePermissionCallback() {
            public void onGranted() { events.append("granted"); }
            public void onCancel() { events.append("cancel"); }
        };

        // Carries the permission names and results in the extras the platform's permission request
        // returns, here with CAMERA denied.
        Intent denied = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Cancel goes first. The settings page that confirm opens stays queued, so the second
        // round's lookup still takes that round's permission request, and the settings page is the
        // only start left for the final check.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Each round uses a new helper, which starts its own permission request; the activity
            // records it instead of running it.
            PermissionHelper.create(activity).requestPermissions(callback, Manifest.permission.CAMERA);
            shadowOf(Looper.getMainLooper()).idle();
            // The user denies in the platform's permission dialog.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    AppCompatActivity.RESULT_OK, denied);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.comm_permission_title), shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the cancel button reached the callback; confirm reported nothing to it, and
        // onGranted was never called.
        assertEquals("cancel", events.toString());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(5678, settings.requestCode);
    }
}
