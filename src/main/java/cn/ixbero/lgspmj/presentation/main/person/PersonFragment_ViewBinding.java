/*
 * Connects PersonFragment's seven SuperTextView fields and ten click handlers to views in the
 * source, and undoes this on unbind. For each clickable row the constructor finds the required
 * view, casts it into the fragment field when there is one, keeps it in a private field, and
 * attaches a DebouncingOnClickListener that calls the matching fragment method. The Bluetooth and
 * flash rows are only looked up and cast, with no click listener. The help, feedback, about, exit
 * and password rows get a listener but no fragment field. unbind runs once: it nulls the fragment
 * fields, then detaches and drops every stored listener view.
 */
package cn.ixbero.lgspmj.presentation.main.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperTextView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PersonFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners attached to them.
   */
  private View personView;
  private View clearView;
  private View updateView;
  private View mjslView;
  private View dmtggView;
  private View helpView;
  private View feedbackView;
  private View aboutView;
  private View exitView;
  private View updatePwdView;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; each castView works on the view found just before it.
    View view;
    // findRequiredView fails if the id is missing, and the description names both the field and
    // the handler method in that error.
    view = Utils.findRequiredView(source, R.id.stv_person, "field 'stvPerson' and method 'onMStvPersonClicked'");
    target.stvPerson = Utils.castView(view, R.id.stv_person, "field 'stvPerson'", SuperTextView.class);
    personView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvPersonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_clear, "field 'stvClear' and method 'onMStvClearClicked'");
    target.stvClear = Utils.castView(view, R.id.stv_clear, "field 'stvClear'", SuperTextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_update, "field 'stvUpdate' and method 'onMStvUpdateClicked'");
    target.stvUpdate = Utils.castView(view, R.id.stv_update, "field 'stvUpdate'", SuperTextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_mjsl, "field 'stv_mjsl' and method 'onStvMjslClicked'");
    target.stv_mjsl = Utils.castView(view, R.id.stv_mjsl, "field 'stv_mjsl'", SuperTextView.class);
    mjslView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStvMjslClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_dmtgg, "field 'stv_dmtgg' and method 'onStvDmtggClicked'");
    target.stv_dmtgg = Utils.castView(view, R.id.stv_dmtgg, "field 'stv_dmtgg'", SuperTextView.class);
    dmtggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStvDmtggClicked();
      }
    });
    // These two rows get only fields here; their checkbox listeners are attached in
    // PersonFragment.initView.
    target.stv_blue_tooth = Utils.findRequiredViewAsType(source, R.id.stv_blue_tooth, "field 'stv_blue_tooth'", SuperTextView.class);
    target.stvFlash = Utils.findRequiredViewAsType(source, R.id.stv_flash, "field 'stvFlash'", SuperTextView.class);
    // From here on, each row gets a click handler but has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.stv_help, "method 'onMStvHelpClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_feedback, "method 'onMStvFeedbackClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_about, "method 'onMStvAboutClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_exit, "method 'onMStvExitClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStvExitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_updatepwd, "method 'onStvUpdatepwdClicked'");
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStvUpdatepwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call throw instead of clearing everything again.
    this.target = null;

    target.stvPerson = null;
    target.stvClear = null;
    target.stvUpdate = null;
    target.stv_mjsl = null;
    target.stv_dmtgg = null;
    target.stv_blue_tooth = null;
    target.stvFlash = null;

    // Each anonymous listener captured the fragment, so removing the listeners also drops those
    // references from the views.
    personView.setOnClickListener(null);
    personView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    mjslView.setOnClickListener(null);
    mjslView = null;
    dmtggView.setOnClickListener(null);
    dmtggView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
  }
}
