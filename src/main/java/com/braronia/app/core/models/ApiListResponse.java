/*
 * Wraps one page of a paged list from the server, with Gson filling data and the paging counters
 * from the keys named in @SerializedName. Callers ask hasNext whether the server gave a
 * next_page_url, and nextPage for the page number to request, which is the current page plus one.
 * The Parcelable side writes and reads only a marker int, so an instance rebuilt from a Parcel has
 * default fields.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import logging.Logger;

import app.model.BaseResponse;

import unnamed.ComponentHelper;
import unnamed.LogFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import z8.j_2;

@Keep
public final class ApiListResponse<T> extends BaseResponse {
    public static final Companion Companion = new Companion(null);
    public static final String CURRENT_PAGE = "current_page";
    public static final String PER_PAGE = "per_page";
    public static final String FROM = "from";
    public static final String TO = "to";
    public static final Parcelable.Creator<ApiListResponse<?>> CREATOR = new ApiListResponse.Creator();
    public static final String NEXT_PAGE_URL = "next_page_url";
    public static final String DATA = "data";
    @SerializedName("data")
    private ArrayList<T> data;
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @SerializedName("current_page")
    private int page;
    @SerializedName("per_page")
    private int perPage;
    @SerializedName("from")
    private int from;
    @SerializedName("to")
    private int to;

    /**
     * Only whether next_page_url is non-empty counts; its text is not parsed. A null or "" URL
     * gives false, and any other string gives true.
     */
    public final boolean hasNext() {
        Logger.debug(LogFormatter.concatString("nextPageUrl ",this.nextPageUrl));
        CharSequence nextPageUrl = this.nextPageUrl;
        boolean isEmpty = nextPageUrl == null || nextPageUrl.length() == 0;

        return !isEmpty;
    }

    /**
     * The next number comes from current_page, not from the URL. Page 2 with a next URL gives 3,
     * and no next URL gives null; per_page, from and to play no part.
     */
    public final Integer nextPage() {
        Logger.debug(ComponentHelper.concatWithInt("CURRENT_PAGE ",this.page));
        return this.hasNext() ? Integer.valueOf(this.page + 1) : null;
    }

    public final ArrayList<T> getData() {
        return this.data;
    }

    public final void setData(ArrayList<T> data) {
        this.data = data;
    }

    public final String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPerPage() {
        return this.perPage;
    }

    public final void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public final int getFrom() {
        return this.from;
    }

    public final void setFrom(int from) {
        this.from = from;
    }

    public final int getTo() {
        return this.to;
    }

    public final void setTo(int to) {
        this.to = to;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        // Only the marker is written, so data, the URL and the counters do not cross the Parcel.
        out.writeInt(1);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<ApiListResponse<?>> {
        @Override
        public final ApiListResponse<?> createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            parcel.readInt();
            // Consumes the marker and returns a new instance with null data and zero counters.
            return new ApiListResponse<>();
        }

        @Override
        public final ApiListResponse<?>[] newArray(int size) {
            return new ApiListResponse[size];
        }
    }
}
