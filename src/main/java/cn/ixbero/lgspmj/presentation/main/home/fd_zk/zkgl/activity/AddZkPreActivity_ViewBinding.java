/*
 * Looks up AddZkPreActivity's toolbar and list in the inflated layout; unbind clears them.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class AddZkPreActivity_ViewBinding implements Unbinder {
  private AddZkPreActivity target;

  @UiThread
  public AddZkPreActivity_ViewBinding(AddZkPreActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the view is missing or of another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZkPreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolBar = null;
    target.rcv = null;
  }
}
