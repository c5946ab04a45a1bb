/*
 * Fills the search row and keyword field of BaseListSeacherFragment from its view and clears them
 * on unbind. Lookup fails if either id is missing or has another type.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class BaseListSeacherFragment_ViewBinding implements Unbinder {
  private BaseListSeacherFragment target;

  @UiThread
  public BaseListSeacherFragment_ViewBinding(BaseListSeacherFragment target, View source) {
    this.target = target;

    target.ll_searcher = Utils.findRequiredViewAsType(source, R.id.ll_searcher, "field 'll_searcher'", LinearLayout.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListSeacherFragment target = this.target;
    // A second unbind throws, so a binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_searcher = null;
    target.etKeyword = null;
  }
}
