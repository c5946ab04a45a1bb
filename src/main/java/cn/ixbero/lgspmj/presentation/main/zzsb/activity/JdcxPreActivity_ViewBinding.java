/*
 * Connects a JdcxPreActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the activity's fields and routes both button clicks to onViewClicked. unbind
 * reverses this so the activity no longer holds view references.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class JdcxPreActivity_ViewBinding implements Unbinder {
  private JdcxPreActivity target;

  /**
   * Kept only so unbind can detach the click listener later.
   */
  private View verifyButton;

  private View queryButton;

  @UiThread
  public JdcxPreActivity_ViewBinding(final JdcxPreActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
    target.fvMobile = Utils.findRequiredViewAsType(source, R.id.fvMobile, "field 'fvMobile'", FieldView.class);
    target.fvCode = Utils.findRequiredViewAsType(source, R.id.fvCode, "field 'fvCode'", FieldView.class);
    view = Utils.findRequiredView(source, R.id.btn_verifi, "method 'onViewClicked'");
    verifyButton = view;
    // The debouncing listener filters rapid repeat taps, so one tap cannot start two SMS or verify
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_query, "method 'onViewClicked'");
    queryButton = view;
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
    JdcxPreActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.form = null;
    target.fvMobile = null;
    target.fvCode = null;

    // Listeners are removed as well as fields being nulled, so the views no longer keep the
    // activity reachable through the anonymous listeners.
    verifyButton.setOnClickListener(null);
    verifyButton = null;
    queryButton.setOnClickListener(null);
    queryButton = null;
  }
}
