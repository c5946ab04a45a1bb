/*
 * Holds one page of a paged tenant query: the zero-based page index, the page total and the rows
 * of that page. A further page exists while number + 1 < totalPages; for example, number 2 of
 * totalPages 3 is the last page.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.model;

import java.util.List;

/**
 * One page of tenants awaiting grid confirmation; number counts from 0.
 */
public class PageWgbModel {
    private int number;
    private int totalPages;
    /**
     * Null until set, so check it before iterating.
     */
    private List<WgbDetail> content;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<WgbDetail> getContent() {
        return content;
    }

    public void setContent(List<WgbDetail> content) {
        this.content = content;
    }
}
