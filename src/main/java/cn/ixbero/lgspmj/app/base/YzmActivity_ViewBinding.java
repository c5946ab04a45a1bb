/*
 * Binds the countdown button to its view id for YzmActivity and clears it on unbind. A second
 * unbind throws because the target is already null.
 */
package cn.ixbero.lgspmj.app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.widget.YzmView;

public class YzmActivity_ViewBinding implements Unbinder {
  private YzmActivity target;

  @UiThread
  public YzmActivity_ViewBinding(YzmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks btn_verifi or holds a different view type
    // there.
    target.btnVerifi = Utils.findRequiredViewAsType(source, R.id.btn_verifi, "field 'btnVerifi'", YzmView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVerifi = null;
  }
}
