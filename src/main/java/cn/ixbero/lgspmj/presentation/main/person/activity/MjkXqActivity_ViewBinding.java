/*
 * Binds the two views of MjkXqActivity. The constructor looks up the toolbar and the form in the
 * given root view and stores them in the activity's fields, and unbind clears them again, which
 * may happen only once per binding.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FormLayout;

public class MjkXqActivity_ViewBinding implements Unbinder {
  private MjkXqActivity target;

  @UiThread
  public MjkXqActivity_ViewBinding(MjkXqActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjkXqActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so that this binding no longer holds the activity.
    this.target = null;

    target.toolBar = null;
    target.form = null;
  }
}
