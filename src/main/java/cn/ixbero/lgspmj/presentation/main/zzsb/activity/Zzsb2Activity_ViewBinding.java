/*
 * Wires a Zzsb2Activity to its layout. The constructor looks up each view by id inside the given
 * root and stores it in the activity's fields. It routes clicks on four field rows and on the
 * submit button to the activity's single onViewClicked(View), which must tell them apart by view
 * id. The click-bearing views are also kept here, because unbind() needs them to detach the
 * listeners after it has nulled the activity's fields. Construct this on the UI thread once the
 * layout is inflated, and call unbind() at most once.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FieldTextView;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.widget.picker.SuperImageView;

public class Zzsb2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private Zzsb2Activity target;

  /**
   * Views that carry click listeners, held separately so unbind() can still reach them.
   */
  private View fvJdView;
  private View fvXqView;
  private View fvLdView;
  private View fvFhView;
  private View sbtnSubmitView;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type. The
   * quoted description names the field or method in that error. A throw part-way through leaves
   * the earlier fields already assigned.
   */
  @UiThread
  public Zzsb2Activity_ViewBinding(final Zzsb2Activity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fivZj = Utils.findRequiredViewAsType(source, R.id.fiv_zj, "field 'fivZj'", SuperImageView.class);
    target.faceImageView = Utils.findRequiredViewAsType(source, R.id.faceImageView, "field 'faceImageView'", SuperImageView.class);
    target.fiv_zfht = Utils.findRequiredViewAsType(source, R.id.fiv_zfht, "field 'fiv_zfht'", SuperImageView.class);
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", FormLayout.class);
    target.fv_cardno = Utils.findRequiredViewAsType(source, R.id.fv_cardno, "field 'fv_cardno'", FieldView.class);
    target.fv_cardtypeid = Utils.findRequiredViewAsType(source, R.id.fv_cardtypeid, "field 'fv_cardtypeid'", FieldView.class);
    target.fv_sex = Utils.findRequiredViewAsType(source, R.id.fv_sex, "field 'fv_sex'", FieldView.class);
    target.fv_checkindate = Utils.findRequiredViewAsType(source, R.id.fv_checkindate, "field 'fv_checkindate'", FieldView.class);
    target.fv_nationid = Utils.findRequiredViewAsType(source, R.id.fv_nationid, "field 'fv_nationid'", FieldView.class);
    target.fv_cause = Utils.findRequiredViewAsType(source, R.id.fv_cause, "field 'fv_cause'", FieldView.class);
    target.fv_hascardno = Utils.findRequiredViewAsType(source, R.id.fv_hascardno, "field 'fv_hascardno'", FieldView.class);
    // Fetched as a plain View first, so the same object can be cast into the typed field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.fv_jd, "field 'fv_jd' and method 'onViewClicked'");
    target.fv_jd = Utils.castView(view, R.id.fv_jd, "field 'fv_jd'", FieldView.class);
    fvJdView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // being handled. Clicks are re-enabled on the next main-loop pass, and the flag is shared by
    // all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The xq, ld and fh rows follow the same pattern, and all four rows forward to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.fv_xq, "field 'fv_xq' and method 'onViewClicked'");
    target.fv_xq = Utils.castView(view, R.id.fv_xq, "field 'fv_xq'", FieldView.class);
    fvXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fv_ld, "field 'fv_ld' and method 'onViewClicked'");
    target.fv_ld = Utils.castView(view, R.id.fv_ld, "field 'fv_ld'", FieldView.class);
    fvLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fv_fh, "field 'fv_fh' and method 'onViewClicked'");
    target.fv_fh = Utils.castView(view, R.id.fv_fh, "field 'fv_fh'", FieldView.class);
    fvFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fv_dy = Utils.findRequiredViewAsType(source, R.id.fv_dy, "field 'fv_dy'", FieldView.class);
    target.ftv_jd = Utils.findRequiredViewAsType(source, R.id.ftv_jd, "field 'ftv_jd'", FieldTextView.class);
    target.ftv_xq = Utils.findRequiredViewAsType(source, R.id.ftv_xq, "field 'ftv_xq'", FieldTextView.class);
    target.ftv_ld = Utils.findRequiredViewAsType(source, R.id.ftv_ld, "field 'ftv_ld'", FieldTextView.class);
    target.ftv_fh = Utils.findRequiredViewAsType(source, R.id.ftv_fh, "field 'ftv_fh'", FieldTextView.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.ll_zfht = Utils.findRequiredViewAsType(source, R.id.ll_zfht, "field 'll_zfht'", LinearLayout.class);
    // The submit button gets only a listener and no field in the activity, so sbtnSubmitView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.sbtn_submit, "method 'onViewClicked'");
    sbtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call fails with IllegalStateException instead
   * of touching a released activity. It then nulls every bound field and removes the five
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    Zzsb2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.fivZj = null;
    target.faceImageView = null;
    target.fiv_zfht = null;
    target.mForm = null;
    target.fv_cardno = null;
    target.fv_cardtypeid = null;
    target.fv_sex = null;
    target.fv_checkindate = null;
    target.fv_nationid = null;
    target.fv_cause = null;
    target.fv_hascardno = null;
    target.fv_jd = null;
    target.fv_xq = null;
    target.fv_ld = null;
    target.fv_fh = null;
    target.fv_dy = null;
    target.ftv_jd = null;
    target.ftv_xq = null;
    target.ftv_ld = null;
    target.ftv_fh = null;
    target.tv_sm = null;
    target.ll_zfht = null;

    // Detaching matters because each anonymous listener holds the final target captured in the
    // constructor.
    fvJdView.setOnClickListener(null);
    fvJdView = null;
    fvXqView.setOnClickListener(null);
    fvXqView = null;
    fvLdView.setOnClickListener(null);
    fvLdView = null;
    fvFhView.setOnClickListener(null);
    fvFhView = null;
    sbtnSubmitView.setOnClickListener(null);
    sbtnSubmitView = null;
  }
}
