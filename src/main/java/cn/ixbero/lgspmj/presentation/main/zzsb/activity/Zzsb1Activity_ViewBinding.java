/*
 * Connects a Zzsb1Activity to its layout on top of the base YzmActivity bindings. The constructor
 * finds each required view by id, stores it in the activity, and routes Next and get-code clicks
 * through debouncing listeners to onViewClicked. unbind clears this class's references and
 * listeners, then the base class's.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.base.YzmActivity_ViewBinding;

import com.allen.library.SuperButton;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class Zzsb1Activity_ViewBinding extends YzmActivity_ViewBinding {
  private Zzsb1Activity target;

  private View nextButton;

  private View verifyButton;

  @UiThread
  public Zzsb1Activity_ViewBinding(final Zzsb1Activity target, View source) {
    // The base bindings are made first, so the base activity's views are ready before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The Next view is both stored in a field and given a click listener. castView checks that it
    // really is a SuperButton.
    view = Utils.findRequiredView(source, R.id.sbtn_next, "field 'sbtnNext' and method 'onViewClicked'");
    target.sbtnNext = Utils.castView(view, R.id.sbtn_next, "field 'sbtnNext'", SuperButton.class);
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
    target.fvMobile = Utils.findRequiredViewAsType(source, R.id.fvMobile, "field 'fvMobile'", FieldView.class);
    target.fvCode = Utils.findRequiredViewAsType(source, R.id.fvCode, "field 'fvCode'", FieldView.class);
    target.fv_usertype = Utils.findRequiredViewAsType(source, R.id.fv_usertype, "field 'fv_usertype'", FieldView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_verifi, "method 'onViewClicked'");
    verifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Zzsb1Activity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.sbtnNext = null;
    target.form = null;
    target.fvMobile = null;
    target.fvCode = null;
    target.fv_usertype = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_tips = null;

    // Detaching listeners releases the anonymous callbacks that capture target.
    nextButton.setOnClickListener(null);
    nextButton = null;
    verifyButton.setOnClickListener(null);
    verifyButton = null;

    // The base unbind runs last, after this subclass has released its own references.
    super.unbind();
  }
}
