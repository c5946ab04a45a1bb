/*
 * Scroller that ignores every requested duration and always uses fixedDuration, which is 0, so
 * each scroll reaches its end position on the first computeScrollOffset.
 */
package cn.ixbero.lgspmj.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 不要ViewPager默认的滑动时间
 **/
public class FixedDurationScroller extends Scroller {

    private int fixedDuration = 0;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, fixedDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Overridden too, because this form would otherwise apply Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, fixedDuration);
    }
}
