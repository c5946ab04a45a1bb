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
public abstract class MarqueeFactory<V extends View, E> {

    protected final Context context;
    private final List<V> views = new ArrayList<>();
    private OnItemClickListener<V, E> listener;
    private SimpleMarqueeView<E> marqueeView;

    public MarqueeFactory(Context context) {
        this.context = context;
    }

    protected abstract V createView(E data);

    public void setOnItemClickListener(OnItemClickListener<V, E> listener) {
        this.listener = listener;
    }

    /** Sets the data: one new view per item, shown by the attached marquee view. */
    public void setData(List<E> datas) {
        views.clear();
        for (final E data : datas) {
            V view = createView(data);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(new ViewHolder<V, E>(data));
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

    public interface OnItemClickListener<V, E> {
        void onItemClick(ViewHolder<V, E> holder);
    }

    /** The clicked item. */
    public static class ViewHolder<V, E> {
        public final E data;

        ViewHolder(E data) {
            this.data = data;
        }
    }
}
