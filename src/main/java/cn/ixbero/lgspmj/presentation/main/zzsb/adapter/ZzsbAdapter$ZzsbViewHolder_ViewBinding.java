/*
 * Fills the six view fields of a ZzsbAdapter row holder from its item view and clears them again
 * on unbind. The constructor looks up each field by id and type; unbind may run only once per
 * binding.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperButton;
import com.briberel.comm.widget.KeyValueView;

public class ZzsbAdapter$ZzsbViewHolder_ViewBinding implements Unbinder {
  private ZzsbAdapter.ZzsbViewHolder target;

  @UiThread
  public ZzsbAdapter$ZzsbViewHolder_ViewBinding(ZzsbAdapter.ZzsbViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type, so the row layout must hold all six ids.
    target.kvZjh = Utils.findRequiredViewAsType(source, R.id.kv_zjh, "field 'kvZjh'", KeyValueView.class);
    target.kvSqsj = Utils.findRequiredViewAsType(source, R.id.kv_sqsj, "field 'kvSqsj'", KeyValueView.class);
    target.kvZt = Utils.findRequiredViewAsType(source, R.id.kv_zt, "field 'kvZt'", KeyValueView.class);
    target.kvMs = Utils.findRequiredViewAsType(source, R.id.kv_ms, "field 'kvMs'", KeyValueView.class);
    target.sbtnUpdate = Utils.findRequiredViewAsType(source, R.id.sbtn_update, "field 'sbtnUpdate'", SuperButton.class);
    target.sbtnQuery = Utils.findRequiredViewAsType(source, R.id.sbtn_query, "field 'sbtnQuery'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzsbAdapter.ZzsbViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding keeps no reference to
    // the holder afterwards.
    this.target = null;

    target.kvZjh = null;
    target.kvSqsj = null;
    target.kvZt = null;
    target.kvMs = null;
    target.sbtnUpdate = null;
    target.sbtnQuery = null;
  }
}
