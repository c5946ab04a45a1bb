/*
 * Wires FdHoursePopopWindow's five @BindView fields to views found by id in the popup layout, and
 * undoes this in unbind. Required-view lookups make a missing or wrongly typed view fail at bind
 * time, with a message naming the field, rather than later as a null field. popupAnima and
 * clickDismiss stay plain View, so they need no cast.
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

public class FdHoursePopopWindow_ViewBinding implements Unbinder {
  private FdHoursePopopWindow target;

  @UiThread
  public FdHoursePopopWindow_ViewBinding(FdHoursePopopWindow target, View source) {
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
    FdHoursePopopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the exception above.
    this.target = null;

    target.etSeacher = null;
    target.rlvHourse = null;
    target.rlvRoom = null;
    target.popupAnima = null;
    target.clickDismiss = null;
  }
}
