/*
 * Holds one page of BuildingModel items plus a count kept separately from the list size; data is
 * null and totalCount 0 until set.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import java.util.List;

/**
 * One page of buildings with the total count.
 */
public class BuildingPagerModel {
    private int totalCount;
    private List<BuildingModel> data;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<BuildingModel> getData() {
        return data;
    }

    public void setData(List<BuildingModel> data) {
        this.data = data;
    }
}
