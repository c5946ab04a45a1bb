/*
 * Connects MjkCardView2's annotated fields to views found in the inflated layout and routes clicks
 * on the select button and both arrows to onViewClicked. unbind reverses this by clearing the
 * fields and detaching the click listeners, and it can run only once per binding.
 */
package cn.ixbero.lgspmj.widget.mjkcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.widget.PagerRecyclerView;

import com.allen.library.SuperButton;

public class MjkCardView2_ViewBinding implements Unbinder {
  private MjkCardView2 target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the target's
   * fields are cleared.
   */
  private View sbtnSelectBuildView;
  private View leftJtView;
  private View rightJtView;

  @UiThread
  public MjkCardView2_ViewBinding(MjkCardView2 target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, with a message naming the field.
    target.tvBuildingTotalcount = Utils.findRequiredViewAsType(source, R.id.tv_building_totalcount, "field 'tvBuildingTotalcount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sbtn_select_build, "field 'sbtnSelectBuild' and method 'onViewClicked'");
    target.sbtnSelectBuild = Utils.castView(view, R.id.sbtn_select_build, "field 'sbtnSelectBuild'", SuperButton.class);
    sbtnSelectBuildView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // cannot open two dialogs or scroll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'leftJt' and method 'onViewClicked'");
    target.leftJt = Utils.castView(view, R.id.img_left, "field 'leftJt'", AppCompatImageView.class);
    leftJtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PagerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'rightJt' and method 'onViewClicked'");
    target.rightJt = Utils.castView(view, R.id.img_right, "field 'rightJt'", AppCompatImageView.class);
    rightJtView = view;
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
    MjkCardView2 target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the view from holding its child views after unbinding.
    target.tvBuildingTotalcount = null;
    target.sbtnSelectBuild = null;
    target.leftJt = null;
    target.recyclerView = null;
    target.rightJt = null;

    sbtnSelectBuildView.setOnClickListener(null);
    sbtnSelectBuildView = null;
    leftJtView.setOnClickListener(null);
    leftJtView = null;
    rightJtView.setOnClickListener(null);
    rightJtView = null;
  }
}
