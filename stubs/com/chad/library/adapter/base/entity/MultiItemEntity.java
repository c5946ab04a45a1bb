// Stand-in for the BaseRecyclerViewAdapterHelper library (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells which row type it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
