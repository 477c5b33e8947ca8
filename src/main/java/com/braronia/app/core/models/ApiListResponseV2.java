/*
 * Wraps one page of a paged list in the layout that has separate links and meta objects, which
 * Gson fills from the data, links and meta keys. hasNext and nextPage decide whether another page
 * exists and which page number to ask for. The Parcelable side carries only a marker int.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.model.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import z8.j_2;

@Keep
public final class ApiListResponseV2<T> extends BaseResponse {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<ApiListResponseV2<?>> CREATOR = new ApiListResponseV2.Creator();
    public static final String DATA = "data";
    public static final String META = "meta";
    public static final String LINKS = "links";
    @SerializedName("data")
    private ArrayList<T> data;
    @SerializedName("links")
    private Links links;
    @SerializedName("meta")
    private Meta meta;

    public final ArrayList<T> getData() {
        return this.data;
    }

    public final void setData(ArrayList<T> data) {
        this.data = data;
    }

    public final Links getLinks() {
        return this.links;
    }

    public final void setLinks(Links links) {
        this.links = links;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }

    public final boolean hasNext() {
        Links links = this.links;
        CharSequence next;
        if (links != null) {
            next = links.getNext();
        } else {
            next = null;
        }

        // A next link counts only when it is non-null and non-empty. Without one, the answer comes
        // from MetaKt.hasNext, which is handed meta even when meta is null.
        boolean hasNextLink = next != null && next.length() != 0;

        return hasNextLink || MetaKt.hasNext(meta);
    }

    public final Integer nextPage() {
        if (!this.hasNext()) {
            return null;
        }
        Meta meta = this.meta;
        Integer currentPage = meta != null ? meta.getCurrentPage() : null;
        // A missing meta or current page counts as 0, so the result is then 1. A current page of 4
        // gives 5.
        int page = currentPage != null ? currentPage : 0;
        return page + 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        out.writeInt(1);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<ApiListResponseV2<?>> {
        @Override
        public final ApiListResponseV2<?> createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            parcel.readInt();
            // Returns a new instance with data, links and meta all null.
            return new ApiListResponseV2<>();
        }

        @Override
        public final ApiListResponseV2<?>[] newArray(int size) {
            return new ApiListResponseV2[size];
        }
    }
}
