// Stand-in for the BaseRecyclerViewAdapterHelper library (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * Base of a row of an expandable list whose sub rows are of type T; getLevel is its depth.
 */
public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
