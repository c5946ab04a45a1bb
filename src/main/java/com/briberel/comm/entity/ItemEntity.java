/*
 * Plain name and content holder that reports item type 1 to multi-type adapters, whatever its type
 * field holds.
 */
package com.briberel.comm.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ItemEntity implements MultiItemEntity, Serializable {
    public String name;
    public String content;
    public int type;

    @Override
    public int getItemType() {
        return 1;
    }
}
