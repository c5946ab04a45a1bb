/*
 * Connects LoginActivity's annotated fields to views under the given root and sends clicks on five
 * views to onViewClicked; unbind reverses both steps. Every lookup is required, so a layout
 * missing any of these ids fails while binding. unbind works once, and a second call throws.
 */
package cn.ixbero.lgspmj.presentation.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FormLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  /**
   * The five click targets are kept so that unbind can remove their listeners.
   */
  private View ivCodeView;

  private View btnLoginView;

  private View tvForgetView;

  private View tvBzzyView;

  private View tvZzsbView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method in the error raised when the id is absent.
    target.ll_login = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
    target.et_zjh = Utils.findRequiredViewAsType(source, R.id.et_zjh, "field 'et_zjh'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cbox, "field 'checkBox'", CheckBox.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    // iv_code is both a field and a click target, so it is looked up once as a View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onViewClicked'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    ivCodeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code_companyRe, "field 'et_code'", EditText.class);
    // btn_Login and the three text links get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.btn_Login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bzzy, "method 'onViewClicked'");
    tvBzzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zzsb, "method 'onViewClicked'");
    tvZzsbView = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a second call fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_login = null;
    target.img = null;
    target.form = null;
    target.et_zjh = null;
    target.password = null;
    target.checkBox = null;
    target.txt = null;
    target.iv_code = null;
    target.et_code = null;

    // Removing each listener drops its reference to the activity.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvBzzyView.setOnClickListener(null);
    tvBzzyView = null;
    tvZzsbView.setOnClickListener(null);
    tvZzsbView = null;
  }
}
