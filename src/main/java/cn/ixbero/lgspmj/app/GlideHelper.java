/*
 * Returns Glide's manager for a view as AppRequestManager; the cast throws unless Glide creates
 * that type.
 */
package cn.ixbero.lgspmj.app;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
