/*
 * Looks up the HomeFragment views by id, stores them in its fields and clears them again on
 * unbind. Each lookup is a required one, so a layout without one of these ids fails while this
 * object is being built instead of leaving a null field. unbind can succeed only once per binding,
 * because it clears target and a second call then throws IllegalStateException.
 */
package cn.ixbero.lgspmj.presentation.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.widget.mjkcard.MjkCardView2;

import com.gongwen.marqueen.SimpleMarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The description string is used only in the error thrown when the view is missing or has
        // the wrong type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mjk_card = Utils.findRequiredViewAsType(source, R.id.mjk_card, "field 'mjk_card'", MjkCardView2.class);
        target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
        target.img_marquee_remove = Utils.findRequiredView(source, R.id.img_marquee_remove, "field 'img_marquee_remove'");
        target.marqueeView = Utils.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind call fail the check
        // above.
        this.target = null;

        target.recyclerview = null;
        target.mjk_card = null;
        target.simpleMarqueeView = null;
        target.img_marquee_remove = null;
        target.marqueeView = null;
        target.mRefreshLayout = null;
    }
}
