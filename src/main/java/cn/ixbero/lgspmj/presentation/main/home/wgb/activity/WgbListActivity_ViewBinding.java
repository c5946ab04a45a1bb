/*
 * Binds WgbListActivity's toolbar field to the tool_bar view under the root and clears it again in
 * unbind, which may be called only once.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class WgbListActivity_ViewBinding implements Unbinder {
  private WgbListActivity target;

  @UiThread
  public WgbListActivity_ViewBinding(WgbListActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WgbListActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
