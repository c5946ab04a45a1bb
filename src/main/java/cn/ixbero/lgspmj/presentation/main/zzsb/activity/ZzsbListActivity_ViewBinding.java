/*
 * Binds only the toolbar of a ZzsbListActivity, and unbind() nulls it again. A second unbind()
 * fails with IllegalStateException because the target reference is cleared first.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class ZzsbListActivity_ViewBinding implements Unbinder {
  private ZzsbListActivity target;

  @UiThread
  public ZzsbListActivity_ViewBinding(ZzsbListActivity target, View source) {
    this.target = target;

    // Throws if tool_bar is absent from source or is not a Toolbar.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzsbListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
