/*
 * Connects WgbDetailActivity's annotated fields and click handler to the views under a given root
 * view, and undoes that in unbind. The constructor looks each view up by id, casting where the
 * field has a narrower type, and sends clicks on both buttons to onViewClicked. unbind clears the
 * fields and listeners and may run only once.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperButton;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.widget.picker.SuperImageView;

public class WgbDetailActivity_ViewBinding implements Unbinder {
  private WgbDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View sbtnWgbView;

  /**
   * The sbtn_grtz button has no activity field; this reference exists just to clear its listener
   * later.
   */
  private View sbtnGrtzView;

  @UiThread
  public WgbDetailActivity_ViewBinding(final WgbDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type, so layout and fields must match.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fiv_zj = Utils.findRequiredViewAsType(source, R.id.fiv_zj, "field 'fiv_zj'", SuperImageView.class);
    target.ll_zk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
    target.tv_zjz = Utils.findRequiredView(source, R.id.tv_zjz, "field 'tv_zjz'");
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
    view = Utils.findRequiredView(source, R.id.sbtn_wgb, "field 'sbtnWgb' and method 'onViewClicked'");
    target.sbtnWgb = Utils.castView(view, R.id.sbtn_wgb, "field 'sbtnWgb'", SuperButton.class);
    sbtnWgbView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_grtz, "method 'onViewClicked'");
    sbtnGrtzView = view;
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
    WgbDetailActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.fiv_zj = null;
    target.ll_zk = null;
    target.tv_zjz = null;
    target.form = null;
    target.sbtnWgb = null;

    sbtnWgbView.setOnClickListener(null);
    sbtnWgbView = null;
    sbtnGrtzView.setOnClickListener(null);
    sbtnGrtzView = null;
  }
}
