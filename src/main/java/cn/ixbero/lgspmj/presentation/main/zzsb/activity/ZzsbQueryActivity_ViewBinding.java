/*
 * Assigns the seven views that ZzsbQueryActivity reads into its fields, with no click listeners,
 * and unbind() clears them again. Each lookup throws if its id is missing from source or the view
 * has another type, and the message names the field.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class ZzsbQueryActivity_ViewBinding implements Unbinder {
  private ZzsbQueryActivity target;

  /**
   * Must run after the layout is inflated into source, since every lookup here is required.
   */
  @UiThread
  public ZzsbQueryActivity_ViewBinding(ZzsbQueryActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fvFh = Utils.findRequiredViewAsType(source, R.id.fv_fh, "field 'fvFh'", FieldView.class);
    target.formHourse = Utils.findRequiredViewAsType(source, R.id.form_hourse, "field 'formHourse'", FormLayout.class);
    target.fvHascardno = Utils.findRequiredViewAsType(source, R.id.fv_hascardno, "field 'fvHascardno'", FieldView.class);
    target.fvCause = Utils.findRequiredViewAsType(source, R.id.fv_cause, "field 'fvCause'", FieldView.class);
    target.fv_checkindate = Utils.findRequiredViewAsType(source, R.id.fv_checkindate, "field 'fv_checkindate'", FieldView.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind() throws IllegalStateException
    // instead of running twice.
    ZzsbQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.fvFh = null;
    target.formHourse = null;
    target.fvHascardno = null;
    target.fvCause = null;
    target.fv_checkindate = null;
    target.form = null;
  }
}
