/*
 * Gson-mapped stock record for one item: the item reference, its stock count and a modified time,
 * each nullable and each kept exactly as set through its accessors. The Parcelable side writes and
 * reads only a single int marker. An instance recreated through CREATOR therefore has all three
 * fields null, whatever the original held.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.checkout.payload.ItemRef;

public final class StockElement implements Parcelable {

    @SerializedName("item")
    private ItemRef item;
    @SerializedName("modifiedTime")
    private Long modifiedTime;
    @SerializedName("stockCount")
    private Long stockCount;

    /**
     * JSON key strings equal to the SerializedName values on the fields above, for code that
     * builds or reads the same keys.
     */
    public static final String MODIFIED_TIME = "modifiedTime";
    public static final String STOCK_COUNT = "stockCount";
    public static final String ITEM = "item";

    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<StockElement> CREATOR = new StockElement.Creator();

    public static final class Companion {

        private Companion() {
        }

    }

    public static final class Creator implements Parcelable.Creator<StockElement> {

        @NotNull
        public StockElement createFromParcel(@NotNull Parcel parcel) {
            // Consumes the one int that writeToParcel writes, which keeps the parcel position
            // aligned for anything written after this object.
            parcel.readInt();
            return new StockElement();
        }

        @NotNull
        public StockElement[] newArray(int size) {
            return new StockElement[size];
        }

    }

    public void writeToParcel(@NotNull Parcel out, int parcel) {
        out.writeInt(1);
    }

    public int describeContents() {
        return 0;
    }

    @Nullable
    public final ItemRef getItem() {
        return this.item;
    }

    public final void setItem(@Nullable ItemRef itemRef) {
        this.item = itemRef;
    }

    @Nullable
    public final Long getModifiedTime() {
        return this.modifiedTime;
    }

    public final void setModifiedTime(@Nullable Long version) {
        this.modifiedTime = version;
    }

    @Nullable
    public final Long getStockCount() {
        return this.stockCount;
    }

    public final void setStockCount(@Nullable Long stockCount) {
        this.stockCount = stockCount;
    }
}
