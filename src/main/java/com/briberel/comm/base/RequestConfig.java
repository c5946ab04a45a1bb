package com.briberel.comm.base;

import android.support.annotation.IntRange;
import android.support.annotation.Size;

/**
 * 在任务中设置一些请求或缓存的配置
 * .pageSize(@Size(min = 20) int pageSize)
 * <p>.pageIndex(@Size(min = 1) int pageIndex)
 * <p>.cancelable(boolean cancelable)
 * <p>.showLoading(boolean showLoading)
 * <p>.showEmpty(boolean showEmpty)
 * <p>.autoRefresh(boolean autoRefresh)
 * <p>.cacheEnabled(boolean cacheEnabled)
 * <p>.build();
 */

public class RequestConfig {

    /**
     * The builder has no setter for offset, retryCount or tag, so every config carries 0, 3 and
     * null for them.
     */
    private int pageSize;
    private int pageIndex;
    private boolean cancelable;
    private boolean showLoading;
    private boolean showEmpty;
    private int offset;
    private String tag;
    private int retryCount;
    private boolean autoRefresh;
    private boolean cacheEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshEnabled;
    private boolean autoLoad;
    private boolean dividerEnabled;
    private boolean emptyRetryEnabled;

    /**
     * All values are copied out of the builder. Changing the builder after build does not affect
     * this instance, so one builder can produce several configs.
     */
    private RequestConfig(Builder builder) {
        pageSize = builder.pageSize;
        pageIndex = builder.pageIndex;
        cancelable = builder.cancelable;
        showLoading = builder.showLoading;
        showEmpty = builder.showEmpty;
        offset = builder.offset;
        retryCount = builder.retryCount;
        autoRefresh = builder.autoRefresh;
        cacheEnabled = builder.cacheEnabled;
        tag = builder.tag;
        loadMoreEnabled = builder.loadMoreEnabled;
        refreshEnabled = builder.refreshEnabled;
        autoLoad = builder.autoLoad;
        dividerEnabled = builder.dividerEnabled;
        emptyRetryEnabled = builder.emptyRetryEnabled;
    }


    public static Builder builder() {
        return new Builder();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public int getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    /**
     * This is the only mutator, used to move to another page after building. It accepts 0 and up,
     * while the builder starts at 1.
     */
    public void setPageIndex(@IntRange(from = 0) int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isDividerEnabled() {
        return dividerEnabled;
    }

    public boolean isEmptyRetryEnabled() {
        return emptyRetryEnabled;
    }

    /**
     * {@code RequestConfig} builder static inner class.
     */
    public static final class Builder {
        /**
         * Defaults are the first page of 20 items, cancelable, with loading and empty views shown,
         * no auto refresh and no cache.
         */
        private int pageSize = 20;
        private int pageIndex = 1;
        private String tag;
        private boolean cancelable = true;
        private boolean showLoading = true;
        private boolean showEmpty = true;
        private int offset = 0;
        private int retryCount = 3;
        private boolean autoRefresh = false;
        private boolean cacheEnabled = false;
        /**
         * A list loads more pages when scrolled to the end and can be pulled to refresh; the
         * first page loads by itself; no divider; tapping the empty view refreshes.
         */
        private boolean loadMoreEnabled = true;
        private boolean refreshEnabled = true;
        private boolean autoLoad = true;
        private boolean dividerEnabled = false;
        private boolean emptyRetryEnabled = true;

        public Builder() {
        }

        /**
         * Sets the {@code pageSize} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code pageSize} to set
         * @return a reference to this Builder
         */
        public Builder pageSize(@Size(min = 20) int val) {
            // The annotation is only a lint hint. A value below 20 is stored as given, with no
            // check at runtime.
            pageSize = val;
            return this;
        }

        /**
         * Sets the {@code pageIndex} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code pageIndex} to set
         * @return a reference to this Builder
         */
        public Builder pageIndex(@Size(min = 1) int val) {
            // There is no runtime check here either. 0 or a negative value is stored unchanged.
            pageIndex = val;
            return this;
        }

        /**
         * Sets the {@code cancelable} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code cancelable} to set
         * @return a reference to this Builder
         */
        public Builder cancelable(boolean val) {
            cancelable = val;
            return this;
        }

        /**
         * Sets the {@code showLoading} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code showLoading} to set
         * @return a reference to this Builder
         */
        public Builder showLoading(boolean val) {
            showLoading = val;
            return this;
        }

        /**
         * Sets the {@code showEmpty} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code showEmpty} to set
         * @return a reference to this Builder
         */
        public Builder showEmpty(boolean val) {
            showEmpty = val;
            return this;
        }

        /**
         * Sets the {@code autoRefresh} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code autoRefresh} to set
         * @return a reference to this Builder
         */
        public Builder autoRefresh(boolean val) {
            autoRefresh = val;
            return this;
        }

        /**
         * Sets the {@code cacheEnabled} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code cacheEnabled} to set
         * @return a reference to this Builder
         */
        public Builder cacheEnabled(boolean val) {
            cacheEnabled = val;
            return this;
        }

        /**
         * Sets whether the list requests the next page when it is scrolled to the end.
         */
        public Builder enableLoadMore(boolean val) {
            loadMoreEnabled = val;
            return this;
        }

        /**
         * Sets whether the list can be pulled to refresh.
         */
        public Builder refreshEnabled(boolean val) {
            refreshEnabled = val;
            return this;
        }

        /**
         * Sets whether the first page is requested by itself when the list is first shown.
         */
        public Builder autoLoad(boolean val) {
            autoLoad = val;
            return this;
        }

        /**
         * Sets whether a divider is drawn between the rows.
         */
        public Builder dividerEnabled(boolean val) {
            dividerEnabled = val;
            return this;
        }

        /**
         * Sets whether a tap on the empty view refreshes the list.
         */
        public Builder emptyRetryEnabled(boolean val) {
            emptyRetryEnabled = val;
            return this;
        }

        /**
         * Returns a {@code RequestConfig} built from the parameters previously set.
         *
         * @return a {@code RequestConfig} built with parameters of this {@code RequestConfig.Builder}
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
