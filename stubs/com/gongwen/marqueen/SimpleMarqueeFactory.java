// Stand-in for the MarqueeView library (com.gongwen.marqueen, not served): only the members this app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The factory for plain text: one single-line TextView per item, showing the item as text.
 */
public class SimpleMarqueeFactory<E> extends MarqueeFactory<TextView, E> {

    public SimpleMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    protected TextView createView(E data) {
        TextView view = new TextView(context);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(String.valueOf(data));
        return view;
    }
}
