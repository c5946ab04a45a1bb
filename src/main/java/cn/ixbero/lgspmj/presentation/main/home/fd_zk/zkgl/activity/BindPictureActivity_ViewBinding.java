/*
 * Connects a BindPictureActivity to its inflated layout: the constructor looks up each view by id,
 * casts it and stores it in the activity's fields, then sends submit-button clicks to
 * onViewClicked. unbind undoes this and may run only once; after it the activity's view fields are
 * null.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.widget.picker.SuperImageView;

public class BindPictureActivity_ViewBinding implements Unbinder {
    private BindPictureActivity target;

    private View viewSubmit;

    @UiThread
    public BindPictureActivity_ViewBinding(final BindPictureActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error, so a mismatched layout fails here rather than later
        // on a null field.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.fivZj = Utils.findRequiredViewAsType(source, R.id.fiv_zj, "field 'fivZj'", SuperImageView.class);
        target.faceImageView = Utils.findRequiredViewAsType(source, R.id.faceImageView, "field 'faceImageView'", SuperImageView.class);
        target.tvZjz = Utils.findRequiredViewAsType(source, R.id.tv_zjz, "field 'tvZjz'", TextView.class);
        target.tvCzz = Utils.findRequiredViewAsType(source, R.id.tv_czz, "field 'tvCzz'", TextView.class);
        target.llZj = Utils.findRequiredViewAsType(source, R.id.ll_zj, "field 'llZj'", LinearLayout.class);
        target.llZk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'llZk'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sbtn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        // The debouncing wrapper drops further clicks until a task it posts re-enables them, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPictureActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.fivZj = null;
        target.faceImageView = null;
        target.tvZjz = null;
        target.tvCzz = null;
        target.llZj = null;
        target.llZk = null;

        // The listener holds the activity, so it is detached as well as the field being cleared.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
