/*
 * Binds the four annotated view fields of ZkglListActivity from a root view, and unbind sets them
 * back to null.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class ZkglListActivity_ViewBinding implements Unbinder {
    private ZkglListActivity target;

    @UiThread
    public ZkglListActivity_ViewBinding(ZkglListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must contain all four views.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tvHourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_hourse_title, "field 'tvHourseTitle'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrow'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZkglListActivity target = this.target;
        // A second unbind throws. The target is cleared before its fields, so the binding holds no
        // reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_title = null;
        target.tvHourseTitle = null;
        target.arrow = null;
        target.toolBar = null;
    }
}
