/*
 * Holds a paged building reply: content is this page's BuildingEntity items and totalElements a
 * separate count; both keep Java defaults, 0 and null, until set.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.entity;

import java.util.List;

/**
 * One page of buildings.
 */
public class BuildPagerEntity {
    private int totalElements;
    private List<BuildingEntity> content;

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<BuildingEntity> getContent() {
        return content;
    }

    public void setContent(List<BuildingEntity> content) {
        this.content = content;
    }
}
