/*
 * Sortable list item with an index, title, count and target class. Its natural ordering is
 * ascending by its order value, and its setters return this for chaining.
 */
package com.briberel.comm.entity;

import android.support.annotation.NonNull;

import com.briberel.comm.model.IconItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SortableEntity implements MultiItemEntity, Serializable, Comparable, IconItem {

    /**
     * Casts the argument, so comparing with anything other than a SortableEntity throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return compareOrder((SortableEntity) (o));
    }

    private int index;
    private int itemType;
    private String title;
    private int order;//排序
    private int count;
    private String name;
    private boolean visible = true;//是否显示
    private Class clazz;

    public SortableEntity(int index, String title, int order, int count) {
        this.index = index;
        this.title = title;
        this.count = count;
        this.order = order;
    }

    /**
     * Uses order 0 and count 0, so items built this way all compare equal to each other.
     */
    public SortableEntity(int index, String title) {
        this(index, title, 0, 0);
    }

    public String getName() {
        return name;
    }

    /**
     * Negative when this item's order is smaller: orders 3 and 5 give -2, which places this item
     * first in an ascending sort.
     */
    public int compareOrder(@NonNull SortableEntity entity) {
        return order - entity.order;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public SortableEntity setCount(int count) {
        this.count = count;
        return this;
    }

    public Class getClazz() {
        return clazz;
    }

    public SortableEntity setClazz(Class clazz) {
        this.clazz = clazz;
        return this;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
