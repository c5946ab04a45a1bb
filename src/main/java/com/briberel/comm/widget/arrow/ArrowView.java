package com.briberel.comm.widget.arrow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 横向的路径导航（面包屑）。最后一项是当前位置；点击某一项会去掉它后面的项，
 * 当前位置每次因此改变（点击、添加、后退）都会通知{@link OnArrowItemClickListener}。
 */
public class ArrowView extends RecyclerView {

    private final ArrowAdapter arrowAdapter = new ArrowAdapter(new ArrayList<ArrowItem>());
    private OnArrowItemClickListener listener;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(arrowAdapter);
        arrowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Everything after the tapped crumb is dropped, so it becomes the last one.
                while (arrowAdapter.getData().size() > position + 1) {
                    arrowAdapter.getData().remove(arrowAdapter.getData().size() - 1);
                }
                arrowAdapter.notifyDataSetChanged();
                notifyChanged();
            }
        });
    }

    /**
     * Starts over with model as the only crumb. The listener is not told.
     */
    public void setFirstArrowModel(ArrowItem model) {
        arrowAdapter.getData().clear();
        arrowAdapter.getData().add(model);
        arrowAdapter.notifyDataSetChanged();
    }

    /**
     * Appends model as the new last crumb; unless silent, the listener is told.
     */
    public void addArrowModel(ArrowItem model, boolean silent) {
        arrowAdapter.getData().add(model);
        arrowAdapter.notifyItemInserted(arrowAdapter.getData().size() - 1);
        smoothScrollToPosition(arrowAdapter.getData().size() - 1);
        if (!silent) {
            notifyChanged();
        }
    }

    public ArrowItem getLastModel() {
        return arrowAdapter.getData().get(arrowAdapter.getData().size() - 1);
    }

    /**
     * Drops the last crumb and tells the listener. Returns false, changing nothing, when only the
     * first crumb is left.
     */
    public boolean goBack() {
        if (arrowAdapter.getData().size() <= 1) {
            return false;
        }
        arrowAdapter.getData().remove(arrowAdapter.getData().size() - 1);
        arrowAdapter.notifyItemRemoved(arrowAdapter.getData().size());
        notifyChanged();
        return true;
    }

    public void setOnArrowItemClickListener(OnArrowItemClickListener listener) {
        this.listener = listener;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onArrowItemClick(getLastModel());
        }
    }

    public interface OnArrowItemClickListener {
        /**
         * model is the crumb that is now the last one.
         */
        void onArrowItemClick(ArrowItem model);
    }
}
