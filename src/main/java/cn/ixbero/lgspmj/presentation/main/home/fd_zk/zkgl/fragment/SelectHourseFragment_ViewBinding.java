/*
 * Connects SelectHourseFragment's search box and room RecyclerView to its etSeacher and rlvRoom
 * fields by view id, and nulls both on unbind. If either view is missing from the layout, the
 * constructor throws. A second unbind throws IllegalStateException, since the first clears the
 * target reference.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class SelectHourseFragment_ViewBinding implements Unbinder {
  private SelectHourseFragment target;

  @UiThread
  public SelectHourseFragment_ViewBinding(SelectHourseFragment target, View source) {
    this.target = target;

    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", AppCompatEditText.class);
    target.rlvRoom = Utils.findRequiredViewAsType(source, R.id.rlv_room, "field 'rlvRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacher = null;
    target.rlvRoom = null;
  }
}
