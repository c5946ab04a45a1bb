/*
 * Binds ZkListFragment's floating action button from the inflated layout and clears that field
 * again on unbind.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class ZkListFragment_ViewBinding implements Unbinder {
    private ZkListFragment target;

    @UiThread
    public ZkListFragment_ViewBinding(ZkListFragment target, View source) {
        this.target = target;

        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZkListFragment target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFab = null;
    }
}
