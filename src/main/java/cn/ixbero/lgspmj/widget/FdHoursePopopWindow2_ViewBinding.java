/*
 * Binds FdHoursePopopWindow2's five view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type; Utils
 * fails with an error naming the field when a view is absent or of the wrong type. unbind nulls
 * every field and forgets the target.
 */
package cn.ixbero.lgspmj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class FdHoursePopopWindow2_ViewBinding implements Unbinder {
  private FdHoursePopopWindow2 target;

  @UiThread
  public FdHoursePopopWindow2_ViewBinding(FdHoursePopopWindow2 target, View source) {
    this.target = target;

    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", AppCompatEditText.class);
    target.rlvHourse = Utils.findRequiredViewAsType(source, R.id.rlv_hourse, "field 'rlvHourse'", PagerRecyclerView.class);
    target.rlvRoom = Utils.findRequiredViewAsType(source, R.id.rlv_room, "field 'rlvRoom'", RecyclerView.class);
    target.popupAnima = Utils.findRequiredView(source, R.id.popup_anima, "field 'popupAnima'");
    target.clickDismiss = Utils.findRequiredView(source, R.id.click_to_dismiss, "field 'clickDismiss'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FdHoursePopopWindow2 target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacher = null;
    target.rlvHourse = null;
    target.rlvRoom = null;
    target.popupAnima = null;
    target.clickDismiss = null;
  }
}
