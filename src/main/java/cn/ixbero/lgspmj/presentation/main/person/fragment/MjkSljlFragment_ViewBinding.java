/*
 * Binds MjkSljlFragment's toolbar after inflation and releases it on unbind.
 */
package cn.ixbero.lgspmj.presentation.main.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class MjkSljlFragment_ViewBinding implements Unbinder {
  private MjkSljlFragment target;

  @UiThread
  public MjkSljlFragment_ViewBinding(MjkSljlFragment target, View source) {
    this.target = target;

    // Fails fast when the layout has no tool_bar of type Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjkSljlFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
