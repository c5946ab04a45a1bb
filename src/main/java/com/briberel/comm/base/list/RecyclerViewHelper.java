package com.briberel.comm.base.list;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 给RecyclerView设置布局管理器、分割线和适配器
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * Vertical list. With divider set, a line is drawn between the rows.
     */
    public static void setup(RecyclerView recyclerView, boolean divider, BaseQuickAdapter adapter) {
        setup(recyclerView, divider, adapter, new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Grid of span columns. With divider set, a line is drawn below every row.
     */
    public static void setup(RecyclerView recyclerView, boolean divider, BaseQuickAdapter adapter, int span) {
        setup(recyclerView, divider, adapter, new GridLayoutManager(recyclerView.getContext(), span));
    }

    private static void setup(RecyclerView recyclerView, boolean divider, BaseQuickAdapter adapter,
                              RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        if (divider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
    }
}
