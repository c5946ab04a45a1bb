/*
 * ViewPager whose page settling is instant and whose swiping can be switched off. Both
 * constructors replace ViewPager's private mScroller with a FixedDurationScroller by reflection;
 * if the field is absent or inaccessible, the exceptions are swallowed and the pager keeps its own
 * scroller.
 */
package cn.ixbero.lgspmj.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * 可以移除回到默认滑动时间
 **/
public class FlexibleViewPager extends ViewPager {
    private boolean canScroll = true;

    public FlexibleViewPager(Context context) {
        super(context);
        replaceScroller();
    }

    public FlexibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    public void replaceScroller(){
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(getContext());
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // With canScroll false both touch hooks return false, so swipes are neither intercepted
        // nor consumed, while setCurrentItem still changes pages.
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
