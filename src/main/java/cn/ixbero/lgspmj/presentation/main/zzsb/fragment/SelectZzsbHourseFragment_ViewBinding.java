/*
 * Adds the description group, count text and OK view of SelectZzsbHourseFragment to the bindings
 * of its base fragment, and clears them on unbind.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class SelectZzsbHourseFragment_ViewBinding extends BaseListSeacherFragment_ViewBinding {
  private SelectZzsbHourseFragment target;

  @UiThread
  public SelectZzsbHourseFragment_ViewBinding(SelectZzsbHourseFragment target, View source) {
    // The parent binding runs first and fills the search row and keyword field.
    super(target, source);
    this.target = target;

    target.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", ViewGroup.class);
    target.tv_num_desc = Utils.findRequiredViewAsType(source, R.id.tv_num_desc, "field 'tv_num_desc'", TextView.class);
    // The OK view is looked up without a type check because its field is a plain View.
    target.tv_ok = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
  }

  @Override
  public void unbind() {
    SelectZzsbHourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_desc = null;
    target.tv_num_desc = null;
    target.tv_ok = null;

    // The parent fields are cleared last, after this class has checked and dropped its own target.
    super.unbind();
  }
}
