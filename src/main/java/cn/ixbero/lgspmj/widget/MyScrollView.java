/*
 * NestedScrollView that can only be built with XML attributes and whose one change is the zero
 * delta below; scrolling by touch, fling or scrollTo is unaffected.
 */
package cn.ixbero.lgspmj.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyScrollView  extends NestedScrollView {

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 不自动滚动到获得焦点的子视图
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
