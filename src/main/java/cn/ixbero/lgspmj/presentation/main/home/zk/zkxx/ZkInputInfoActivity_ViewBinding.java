/*
 * Binds ZkInputInfoActivity's toolbar, submit button, form and mobile field to its layout, and
 * routes taps on the submit and verify buttons to onViewClicked. The superclass constructor runs
 * first to bind the views YzmActivity needs, and then this class adds its own. unbind clears these
 * fields and listeners before calling the superclass unbind. A second call to unbind throws.
 */
package cn.ixbero.lgspmj.presentation.main.home.zk.zkxx;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.YzmActivity_ViewBinding;

import com.allen.library.SuperButton;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class ZkInputInfoActivity_ViewBinding extends YzmActivity_ViewBinding {
  private ZkInputInfoActivity target;

  private View submitView;

  private View verifyView;

  @UiThread
  public ZkInputInfoActivity_ViewBinding(ZkInputInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sbtn_submit, "field 'sbtn_submit' and method 'onViewClicked'");
    target.sbtn_submit = Utils.castView(view, R.id.sbtn_submit, "field 'sbtn_submit'", SuperButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
    target.fvMobile = Utils.findRequiredViewAsType(source, R.id.fv_mobile, "field 'fvMobile'", FieldView.class);
    // The verify button has no field of its own. It is looked up only to attach the click
    // listener, and verifyView keeps it so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.btn_verifi, "method 'onViewClicked'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZkInputInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.sbtn_submit = null;
    target.form = null;
    target.fvMobile = null;

    submitView.setOnClickListener(null);
    submitView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;

    // Superclass bindings are cleared last, after this class's own.
    super.unbind();
  }
}
