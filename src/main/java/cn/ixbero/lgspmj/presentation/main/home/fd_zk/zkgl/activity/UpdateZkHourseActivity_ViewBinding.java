/*
 * Binds UpdateZkHourseActivity to its layout. It stores the house text view and the toolbar in the
 * activity's fields and routes debounced submit clicks to onViewClicked; unbind undoes both and
 * throws if called twice.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class UpdateZkHourseActivity_ViewBinding implements Unbinder {
  private UpdateZkHourseActivity target;

  private View viewSubmit;

  @UiThread
  public UpdateZkHourseActivity_ViewBinding(final UpdateZkHourseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // another type.
    target.tvHourse = Utils.findRequiredViewAsType(source, R.id.tv_hourse, "field 'tvHourse'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sbtn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // Debouncing means a double tap sends only one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateZkHourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHourse = null;
    target.toolBar = null;

    // Detaching the listener also releases the activity it captured.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
