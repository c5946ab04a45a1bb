/*
 * Binds GuideActivity's views by id. The constructor looks up each required view, casts it into
 * the activity's field, and attaches a debounced click listener to tv_second that calls
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listener, and it may
 * run only once.
 */
package cn.ixbero.lgspmj.presentation.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.widget.DotsView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Held so unbind can remove the click listener after the activity's field is cleared.
   */
  private View tvSecondView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.dotsview = Utils.findRequiredViewAsType(source, R.id.dotsview, "field 'dotsview'", DotsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvSecond = null;
    target.progress = null;
    target.dotsview = null;

    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
  }
}
