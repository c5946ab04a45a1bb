/*
 * Binds BindZkInfoActivity to its layout. The constructor stores the toolbar and both
 * SuperTextView rows in the activity's fields and sends submit-button clicks to onViewClicked;
 * unbind nulls those fields and detaches the listener.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperTextView;

public class BindZkInfoActivity_ViewBinding implements Unbinder {
  private BindZkInfoActivity target;

  private View viewSubmit;

  @UiThread
  public BindZkInfoActivity_ViewBinding(final BindZkInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at once, with the quoted field name in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.stvIsmcardno = Utils.findRequiredViewAsType(source, R.id.stv_ismcardno, "field 'stvIsmcardno'", SuperTextView.class);
    target.stvMcardno = Utils.findRequiredViewAsType(source, R.id.stv_mcardno, "field 'stvMcardno'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.sbtn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // The click is debounced, so a double tap submits once and saveZk or bindCard is not called
    // twice for one press.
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
    BindZkInfoActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.stvIsmcardno = null;
    target.stvMcardno = null;

    // Removing the listener drops its reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
