/*
 * Connects WgbListFragment's view fields to the views in its layout and forwards taps on the
 * previous and next buttons to onViewClicked. The constructor looks up each required view by id
 * and assigns it. It keeps the two button views so unbind can detach their listeners. unbind
 * clears the fragment's fields and those listeners, and it may run only once per binding.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

public class WgbListFragment_ViewBinding implements Unbinder {
  private WgbListFragment target;

  private View preView;

  private View nextView;

  @UiThread
  public WgbListFragment_ViewBinding(final WgbListFragment target, View source) {
    this.target = target;

    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", AppCompatEditText.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    View view;
    // findRequiredView fails when the layout lacks the id, and its message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    preView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so onViewClicked is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WgbListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacher = null;
    target.tvPage = null;
    target.tvPre = null;
    target.tvNext = null;

    preView.setOnClickListener(null);
    preView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
