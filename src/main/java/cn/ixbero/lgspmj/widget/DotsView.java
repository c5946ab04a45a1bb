/*
 * Draws a horizontal row of round dots, the one at selectedIndex in white and the rest in
 * translucent white, and sizes itself exactly to fit them. setDotCount triggers a re-layout, while
 * setSelectDotIndex only triggers a redraw.
 */
package cn.ixbero.lgspmj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 焦点
 **/
public class DotsView extends View{
    /**
     * dotCount is the number of dots drawn; setDotCount changes it.
     */
    int dotCount = 0;
    int selectedIndex = 0;
    int dotSpacing = SizeUtils.dp2px(10);
    int dotSize = SizeUtils.dp2px(10);
    Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GREEN);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        // With a round cap and a stroke as wide as dotSize, each drawPoint below becomes a filled
        // circle dotSize across.
        dotPaint.setStrokeWidth(dotSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored: the width holds the dots plus a gap before, between and
        // after them, e.g. 3 dots at 10dp give 3*10 + 4*10 = 70dp, and the height is always 20dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(dotCount * dotSize + (dotCount + 1) * dotSpacing, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(20), MeasureSpec.EXACTLY));
    }

    public void setSelectDotIndex(int index){
        selectedIndex = index;
        invalidate();
    }

    public void setDotCount(int count){
        dotCount = count;
        // With zero or one dot the view is hidden instead of re-measured; more dots show it again.
        if(count <= 1) setVisibility(View.GONE);
        else {
            setVisibility(View.VISIBLE);
            requestLayout();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getMeasuredHeight();
        for(int i = 0; i < dotCount; i++){
            if(i == selectedIndex) dotPaint.setColor(Color.WHITE);
            else dotPaint.setColor(Color.parseColor("#88ffffff"));
            // Centre x skips i+1 gaps and i+0.5 dot widths, so dot 0 sits at 10 + 5 = 15dp and dot
            // 1 at 20 + 15 = 35dp; an index outside 0..dotCount-1 leaves every dot unhighlighted.
            canvas.drawPoint(dotSpacing * (i + 1) + (i + 0.5f) * dotSize , h / 2, dotPaint);
        }
    }
}
