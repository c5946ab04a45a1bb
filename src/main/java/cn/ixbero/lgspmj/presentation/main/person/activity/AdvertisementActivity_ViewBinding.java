/*
 * Connects the eight view fields of AdvertisementActivity to views found by id under a source
 * view, and clears them again. The constructor does every lookup at once through ButterKnife's
 * Utils, and unbind nulls the same eight fields. The stored target also records whether the
 * bindings are live, so unbind may run only once after construction.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperButton;
import com.briberel.comm.form.FormLayout;

public class AdvertisementActivity_ViewBinding implements Unbinder {
    private AdvertisementActivity target;

    @UiThread
    public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type, so the layout must contain all eight ids with matching view classes.
        target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", FormLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'",
                RecyclerView.class);
        target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'",
                RecyclerView.class);
        target.recyclerAudio = Utils.findRequiredViewAsType(source, R.id.recycler_audio, "field 'recyclerAudio'",
                RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout
                .class);
        target.imageAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imageAdd'",
                ImageView.class);
        target.sbtn_next = Utils.findRequiredViewAsType(source, R.id.sbtn_next, "field 'sbtn_next'",
                SuperButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertisementActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target before nulling the fields is what makes any later unbind fail
        // at the check above.
        this.target = null;

        target.mForm = null;
        target.toolBar = null;
        target.recyclerPhoto = null;
        target.recyclerVideo = null;
        target.recyclerAudio = null;
        target.linearLayout = null;
        target.imageAdd = null;
        target.sbtn_next = null;
    }
}
