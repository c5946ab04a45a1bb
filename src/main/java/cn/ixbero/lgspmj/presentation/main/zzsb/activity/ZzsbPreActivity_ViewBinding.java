/*
 * Connects a ZzsbPreActivity to its layout. The toolbar and checkbox are only assigned, while both
 * buttons are assigned and given debounced click listeners that forward to onViewClicked(View).
 * The button views are also kept here, so unbind() can remove those listeners after clearing the
 * activity's fields; call unbind() only once.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperButton;

public class ZzsbPreActivity_ViewBinding implements Unbinder {
  private ZzsbPreActivity target;

  private View btnAddSqView;
  private View btnCkjdView;

  @UiThread
  public ZzsbPreActivity_ViewBinding(final ZzsbPreActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", AppCompatCheckBox.class);
    // Looked up as a plain View so one object serves both the typed field and the listener. The
    // description string appears in the error thrown if the id is missing or the view is not a
    // SuperButton.
    view = Utils.findRequiredView(source, R.id.btn_add_sq, "field 'btnAddSq' and method 'onViewClicked'");
    target.btnAddSq = Utils.castView(view, R.id.btn_add_sq, "field 'btnAddSq'", SuperButton.class);
    btnAddSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ckjd, "field 'btnCkjd' and method 'onViewClicked'");
    target.btnCkjd = Utils.castView(view, R.id.btn_ckjd, "field 'btnCkjd'", SuperButton.class);
    btnCkjdView = view;
    // The debouncing listener keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzsbPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.cbCheck = null;
    target.btnAddSq = null;
    target.btnCkjd = null;

    // Listeners are removed because each one captures the activity; dropping them lets the
    // activity be released even if the views outlive it.
    btnAddSqView.setOnClickListener(null);
    btnAddSqView = null;
    btnCkjdView.setOnClickListener(null);
    btnCkjdView = null;
  }
}
