/*
 * Binds the toolbar and upload text view of AdvertisementListFragment from its inflated layout and
 * clears them again on unbind.
 */
package cn.ixbero.lgspmj.presentation.main.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class AdvertisementListFragment_ViewBinding implements Unbinder {
  private AdvertisementListFragment target;

  @UiThread
  public AdvertisementListFragment_ViewBinding(AdvertisementListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // fragment_adver must contain both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementListFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUpload = null;
  }
}
