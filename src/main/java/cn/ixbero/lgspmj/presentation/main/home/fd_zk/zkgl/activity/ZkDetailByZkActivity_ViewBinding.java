/*
 * Binds five views of ZkDetailByZkActivity from a root view, with no click handlers. unbind clears
 * them and throws if it is called a second time.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FormLayout;
import com.briberel.comm.widget.picker.SuperImageView;

public class ZkDetailByZkActivity_ViewBinding implements Unbinder {
  private ZkDetailByZkActivity target;

  @UiThread
  public ZkDetailByZkActivity_ViewBinding(ZkDetailByZkActivity target, View source) {
    this.target = target;

    // The lookup fails at bind time if a required id is missing or has the wrong view type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fiv_zj = Utils.findRequiredViewAsType(source, R.id.fiv_zj, "field 'fiv_zj'", SuperImageView.class);
    target.ll_zk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
    target.tv_zjz = Utils.findRequiredView(source, R.id.tv_zjz, "field 'tv_zjz'");
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkDetailByZkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.toolBar = null;
    target.fiv_zj = null;
    target.ll_zk = null;
    target.tv_zjz = null;
    target.form = null;
  }
}
