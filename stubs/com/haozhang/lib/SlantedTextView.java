// Stand-in for the SlantedTextView library (com.haozhang.lib, not served): only the members this app calls.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner ribbon: a coloured band across the top-right corner with white text along it.
 * setText(String) sets the text and a(int) the band colour.
 */
public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(0xFFE53935);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the text. */
    public SlantedTextView setText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    /** Sets the band colour. */
    public SlantedTextView a(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float size = Math.min(width, getHeight());
        // The band lies between the corner triangles of legs size and size - thickness.
        float thickness = size / 3;
        band.reset();
        band.moveTo(width - size, 0);
        band.lineTo(width - size + thickness, 0);
        band.lineTo(width, size - thickness);
        band.lineTo(width, size);
        band.close();
        canvas.drawPath(band, bandPaint);

        textPaint.setTextSize(thickness * 0.45f);
        float middle = (size - thickness / 2) / 2;
        canvas.save();
        canvas.translate(width - middle, middle);
        canvas.rotate(45);
        canvas.drawText(text, 0, -(textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
