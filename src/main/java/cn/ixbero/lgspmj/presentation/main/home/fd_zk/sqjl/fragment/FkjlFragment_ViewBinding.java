/*
 * Binds and releases FkjlFragment's toolbar field. The constructor looks up R.id.tool_bar in the
 * given root view and assigns it, and unbind clears both that field and the stored target.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class FkjlFragment_ViewBinding implements Unbinder {
    private FkjlFragment target;

    @UiThread
    public FkjlFragment_ViewBinding(FkjlFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FkjlFragment target = this.target;
        // The target is set to null on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
