/*
 * Binds ZkDetailByFdActivity's views and click handlers against a root view, then releases them in
 * unbind. The constructor fills the activity's fields and wires eight buttons to onViewClicked. It
 * keeps each button in a private field so unbind can detach its listener. unbind clears the fields
 * and listeners and can run only once.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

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
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.widget.picker.SuperImageView;

public class ZkDetailByFdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * released.
   */
  private ZkDetailByFdActivity target;

  @UiThread
  public ZkDetailByFdActivity_ViewBinding(ZkDetailByFdActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the layout, or if the view
    // is not of the requested type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fiv_zj = Utils.findRequiredViewAsType(source, R.id.fiv_zj, "field 'fiv_zj'", SuperImageView.class);
    target.fv_sztCardno = Utils.findRequiredViewAsType(source, R.id.fv_sztCardno, "field 'fv_sztCardno'", FieldView.class);
    target.ll_zk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
    target.tv_zjz = Utils.findRequiredView(source, R.id.tv_zjz, "field 'tv_zjz'");
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
    View view;
    // Each button follows the same steps: look it up, cast it into the activity field, keep it for
    // unbind, then attach a DebouncingOnClickListener. That listener ignores a repeat tap while
    // one is still pending, so a double tap does not call onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.sbtn_qbtc, "field 'sbtnQbtc' and method 'onViewClicked'");
    target.sbtnQbtc = Utils.castView(view, R.id.sbtn_qbtc, "field 'sbtnQbtc'", SuperButton.class);
    qbtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_grtz, "field 'sbtn_grtz' and method 'onViewClicked'");
    target.sbtn_grtz = Utils.castView(view, R.id.sbtn_grtz, "field 'sbtn_grtz'", SuperButton.class);
    grtzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_bd, "field 'sbtn_bd' and method 'onViewClicked'");
    target.sbtn_bd = Utils.castView(view, R.id.sbtn_bd, "field 'sbtn_bd'", SuperButton.class);
    bdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_qrsb, "field 'sbtnQrsb' and method 'onViewClicked'");
    target.sbtnQrsb = Utils.castView(view, R.id.sbtn_qrsb, "field 'sbtnQrsb'", SuperButton.class);
    qrsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_wgb, "field 'sbtnWgb' and method 'onViewClicked'");
    target.sbtnWgb = Utils.castView(view, R.id.sbtn_wgb, "field 'sbtnWgb'", SuperButton.class);
    wgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_blxx, "field 'sbtnBlxx' and method 'onViewClicked'");
    target.sbtnBlxx = Utils.castView(view, R.id.sbtn_blxx, "field 'sbtnBlxx'", SuperButton.class);
    blxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sbtn_update_hourse and sbtn_cptx have no field on the activity. Only their listeners are
    // bound, and they are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.sbtn_update_hourse, "method 'onViewClicked'");
    updateHourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_cptx, "method 'onViewClicked'");
    cptxView = view;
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
    ZkDetailByFdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binder set, so the activity holds no views once it is unbound.
    target.toolBar = null;
    target.fiv_zj = null;
    target.fv_sztCardno = null;
    target.ll_zk = null;
    target.tv_zjz = null;
    target.form = null;
    target.sbtnQbtc = null;
    target.sbtn_grtz = null;
    target.sbtn_bd = null;
    target.sbtnQrsb = null;
    target.sbtnWgb = null;
    target.sbtnBlxx = null;

    // Detaching each listener drops the views' references to the activity held through the
    // anonymous listeners.
    qbtcView.setOnClickListener(null);
    qbtcView = null;
    grtzView.setOnClickListener(null);
    grtzView = null;
    bdView.setOnClickListener(null);
    bdView = null;
    qrsbView.setOnClickListener(null);
    qrsbView = null;
    wgbView.setOnClickListener(null);
    wgbView = null;
    blxxView.setOnClickListener(null);
    blxxView = null;
    updateHourseView.setOnClickListener(null);
    updateHourseView = null;
    cptxView.setOnClickListener(null);
    cptxView = null;
  }

  /**
   * These fields exist only so unbind can reach the clickable views.
   */
  private View qbtcView;

  private View grtzView;

  private View bdView;

  private View qrsbView;

  private View wgbView;

  private View blxxView;

  private View updateHourseView;

  private View cptxView;
}
