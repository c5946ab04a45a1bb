/*
 * Binds FanZaPianFragment's two image views and its title, and routes clicks on both save buttons
 * to onViewClicked. The button views are kept in fields so unbind can remove their listeners as
 * well as null the fragment's fields; unbind may run once only, and a second call throws.
 */
package cn.ixbero.lgspmj.presentation.main.fanzapian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.widget.picker.SuperImageView;

public class FanZaPianFragment_ViewBinding implements Unbinder {
  private FanZaPianFragment target;

  private View viewSaveXcx;

  private View viewSaveGzh;

  @UiThread
  public FanZaPianFragment_ViewBinding(final FanZaPianFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or belongs to another view type.
    target.imgXcx = Utils.findRequiredViewAsType(source, R.id.img_xcx, "field 'imgXcx'", SuperImageView.class);
    target.imgEwm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'imgEwm'", SuperImageView.class);
    target.fz_title = Utils.findRequiredViewAsType(source, R.id.fz_title, "field 'fz_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_xcx, "method 'onViewClicked'");
    viewSaveXcx = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the re-enabling task
    // posted on the first click has run, which filters very quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_gzh, "method 'onViewClicked'");
    viewSaveGzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanZaPianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgXcx = null;
    target.imgEwm = null;
    target.fz_title = null;

    // Clearing the listeners drops their references to the fragment, which the anonymous classes
    // captured as target.
    viewSaveXcx.setOnClickListener(null);
    viewSaveXcx = null;
    viewSaveGzh.setOnClickListener(null);
    viewSaveGzh = null;
  }
}
