/*
 * Carries the building picker's query and results between requests: keyword and page settings go
 * out, loaded buildings and the total come back, and selectIndex marks the chosen row. Because the
 * class is Serializable, every field, including each BuildingModel in the list, must serialize
 * too.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Search, paging and selection state of the building pickers. Pages count from 0 and pageIndex is
 * the next page to request; data starts empty.
 */
public class BuildPagerConditionModel implements Serializable {
    private String keyword;
    private int pageIndex = 0;
    /**
     * 100 items per page by default, so a request with pageIndex 2 covers items 200 to 299.
     */
    private int pageSize = 100;
    private int requestCode;
    /**
     * Starts empty rather than null so callers can append pages directly; setData can still
     * replace it with null.
     */
    private List<BuildingModel> data = new ArrayList<>();
    private int totalCount;
    private int selectIndex;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public List<BuildingModel> getData() {
        return data;
    }

    public void setData(List<BuildingModel> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
