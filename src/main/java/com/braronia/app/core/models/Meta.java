/*
 * Holds pagination metadata that Gson fills from a paged list response. Its boxed fields are
 * mapped by @SerializedName and may each be null. Two helpers turn those nullable values into
 * plain ints: pageSize counts the items on the current page from the from and to positions, and
 * perPage falls back to 0.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Meta {
    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("from")
    private Integer from;

    @SerializedName("last_page")
    private Integer lastPage;

    @SerializedName("path")
    private String path;

    @SerializedName("per_page")
    private Integer perPage;

    @SerializedName("to")
    private Integer to;

    @SerializedName("total")
    private Integer total;

    public final Integer getCurrentPage() {
        return currentPage;
    }

    public final Integer getFrom() {
        return from;
    }

    public final Integer getLastPage() {
        return lastPage;
    }

    public final String getPath() {
        return path;
    }

    public final Integer getPerPage() {
        return perPage;
    }

    public final Integer getTo() {
        return to;
    }

    public final Integer getTotal() {
        return total;
    }

    /**
     * A missing bound counts as 0 and a negative result is clamped to 0. For example, from=11 and
     * to=20 give 20-11+1 = 10; from=5 with to null gives -4, returned as 0; both null give 1.
     */
    public final int pageSize() {
        int res = ((to != null ? to.intValue() : 0) - (from != null ? from.intValue() : 0)) + 1;
        return res > 0 ? res : 0;
    }

    /**
     * Null-safe view of getPerPage, where null becomes 0.
     */
    public final int perPage() {
        Integer num = perPage;
        return num != null ? num.intValue() : 0;
    }

    public final void setCurrentPage(Integer num) {
        currentPage = num;
    }

    public final void setFrom(Integer num) {
        from = num;
    }

    public final void setLastPage(Integer num) {
        lastPage = num;
    }

    public final void setPath(String str) {
        path = str;
    }

    public final void setPerPage(Integer num) {
        perPage = num;
    }

    public final void setTo(Integer num) {
        to = num;
    }

    public final void setTotal(Integer num) {
        total = num;
    }
}
