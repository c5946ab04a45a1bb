// Stand-in for the MarqueeView library (com.gongwen.marqueen, not served): only the members this app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views a SimpleMarqueeView flips through: one view per data item (subclasses say how).
 * A click on a view calls the item click listener with that item.
 */
public abstract class a_2<V extends View, E> {

    protected final Context context;
    private final List<V> views = new ArrayList<>();
    private a_3<V, E> listener;
    private SimpleMarqueeView<E> marqueeView;

    public a_2(Context context) {
        this.context = context;
    }

    protected abstract V createView(E data);

    /** Sets the item click listener. */
    public void a(a_3<V, E> listener) {
        this.listener = listener;
    }

    /** Sets the data: one new view per item, shown by the attached marquee view. */
    public void a(List<E> datas) {
        views.clear();
        for (final E data : datas) {
            V view = createView(data);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(new b_2<V, E>(data));
                    }
                }
            });
            views.add(view);
        }
        if (marqueeView != null) {
            marqueeView.showViews(views);
        }
    }

    void attach(SimpleMarqueeView<E> marqueeView) {
        this.marqueeView = marqueeView;
        marqueeView.showViews(views);
    }

    /** Item click listener. */
    public interface a_3<V, E> {
        void a(b_2<V, E> holder);
    }

    /** The clicked item: b is its data. */
    public static class b_2<V, E> {
        public final E b;

        b_2(E data) {
            this.b = data;
        }
    }
}
