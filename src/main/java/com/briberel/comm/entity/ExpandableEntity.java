/*
 * Tree node for expandable multi-type lists: each node holds a title, a checked flag and a parent
 * link, and computes its depth by walking up through its parents.
 */
package com.briberel.comm.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ExpandableEntity extends AbstractExpandableItem<ExpandableEntity> implements MultiItemEntity, Serializable {
    private int rank;
    private String title;
    private boolean checked;
    private ExpandableEntity parent;
    int itemType;

    public int getRank() {
        return rank;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ExpandableEntity setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ExpandableEntity getParent() {
        return parent;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Counts links up the parent chain until a null parent: a root gives 0, and a node whose
     * parent is a root gives 1. The chain must not loop, or the recursion never ends.
     */
    public int getDepth() {
        return countAncestors(getParent(), 0);
    }

    private int countAncestors(ExpandableEntity entity, int i) {
        if (entity != null) {
            entity = entity.getParent();
            i++;
            i = countAncestors(entity, i);
        }
        return i;
    }


}
