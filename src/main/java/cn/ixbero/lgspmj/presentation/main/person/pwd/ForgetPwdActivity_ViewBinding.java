/*
 * Binds ForgetPwdActivity's toolbar, form and et_zjh views and wires the verify and submit buttons
 * to onViewClicked, on top of YzmActivity_ViewBinding. The constructor calls super first, and
 * unbind clears this class's references and listeners before calling super.unbind, so the parent's
 * bindings are set up before these and released after them.
 */
package cn.ixbero.lgspmj.presentation.main.person.pwd;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.YzmActivity_ViewBinding;

import com.briberel.comm.form.FormLayout;

public class ForgetPwdActivity_ViewBinding extends YzmActivity_ViewBinding {
  private ForgetPwdActivity target;

  /**
   * Button views are kept so unbind can remove their click listeners.
   */
  private View view2131230821;

  private View view2131230820;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or holds a different view type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", FormLayout.class);
    target.et_zjh = Utils.findRequiredViewAsType(source, R.id.et_zjh, "field 'et_zjh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verifi, "method 'onViewClicked'");
    view2131230821 = view;
    // Both buttons share onViewClicked, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mForm = null;
    target.et_zjh = null;

    // Removing the listeners releases the anonymous classes' hold on the activity.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;

    super.unbind();
  }
}
