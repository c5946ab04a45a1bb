/*
 * Stores the fragment's tool_bar view in its toolbar field and fails at once if the layout has no
 * such id. It sets the field back to null on unbind, which can succeed once per binding and throws
 * on a second call.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class GzsbLsFragment_ViewBinding implements Unbinder {

    private GzsbLsFragment target;

    @UiThread
    public GzsbLsFragment_ViewBinding(GzsbLsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GzsbLsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
