/*
 * Binds the dialog's search box to the etSeacher field by view id and clears that field on unbind.
 * The constructor throws if the layout lacks et_seacher. Because unbind nulls target on its first
 * call, a second call throws IllegalStateException.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class SelectBuildDialogFragment_ViewBinding implements Unbinder {
  private SelectBuildDialogFragment target;

  @UiThread
  public SelectBuildDialogFragment_ViewBinding(SelectBuildDialogFragment target, View source) {
    this.target = target;

    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBuildDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacher = null;
  }
}
