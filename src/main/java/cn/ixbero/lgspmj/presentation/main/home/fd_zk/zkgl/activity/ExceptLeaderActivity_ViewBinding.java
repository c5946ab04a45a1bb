/*
 * Fills ExceptLeaderActivity's toolBar field from the layout and clears it in unbind. The lookup
 * throws, naming the field, if tool_bar is missing or of another type, and a second unbind throws
 * because target is already null.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class ExceptLeaderActivity_ViewBinding implements Unbinder {
  private ExceptLeaderActivity target;

  @UiThread
  public ExceptLeaderActivity_ViewBinding(ExceptLeaderActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptLeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
