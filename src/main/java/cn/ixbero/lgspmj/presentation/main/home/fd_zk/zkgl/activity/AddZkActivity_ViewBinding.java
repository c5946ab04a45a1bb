/*
 * Looks up AddZkActivity's bound views in the inflated layout, routes the next button to
 * onViewClicked, and undoes both in unbind.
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

import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.widget.picker.SuperImageView;

public class AddZkActivity_ViewBinding implements Unbinder {
  private AddZkActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View sbtnNext;

  @UiThread
  public AddZkActivity_ViewBinding(final AddZkActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the layout lacks the view or it has another
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fivZj = Utils.findRequiredViewAsType(source, R.id.fiv_zj, "field 'fivZj'", SuperImageView.class);
    target.faceImageView = Utils.findRequiredViewAsType(source, R.id.faceImageView, "field 'faceImageView'", SuperImageView.class);
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", FormLayout.class);
    target.fv_cardno = Utils.findRequiredViewAsType(source, R.id.fv_cardno, "field 'fv_cardno'", FieldView.class);
    target.fv_sex = Utils.findRequiredViewAsType(source, R.id.fv_sex, "field 'fv_sex'", FieldView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sbtn_next, "method 'onViewClicked'");
    sbtnNext = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZkActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolBar = null;
    target.fivZj = null;
    target.faceImageView = null;
    target.mForm = null;
    target.fv_cardno = null;
    target.fv_sex = null;

    // The listener is removed so the button no longer references the activity.
    sbtnNext.setOnClickListener(null);
    sbtnNext = null;
  }
}
