/*
 * Binds MessagerDetailActivity's toolbar and form fields to views in the given source, then clears
 * them on unbind. unbind works only once: target is nulled on the first call, so a second call
 * throws IllegalStateException.
 */
package cn.ixbero.lgspmj.presentation.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FormLayout;

public class MessagerDetailActivity_ViewBinding implements Unbinder {
  private MessagerDetailActivity target;

  @UiThread
  public MessagerDetailActivity_ViewBinding(MessagerDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the null check and
    // throw.
    this.target = null;

    target.toolBar = null;
    target.form = null;
  }
}
