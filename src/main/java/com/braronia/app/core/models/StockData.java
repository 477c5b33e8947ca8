/*
 * Wraps a list of StockElement entries that Gson parses from the "elements" key, on top of
 * BaseResponse. Companion.init builds an instance with an empty list, while the no-arg constructor
 * leaves elements null. Parceling writes only a single int, 1, and the Creator reads that int back
 * and returns a fresh instance, so the elements do not travel through a Parcel.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockData extends BaseResponse {
    public static final Companion Companion = new Companion(null);

    @SerializedName("elements")
    private ArrayList<StockElement> elements;
    public static final String ELEMENTS = "elements";
    public static final Parcelable.Creator<StockData> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<StockData> {
        @Override
        public final StockData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the int that writeToParcel wrote, so the parcel's read position stays in
            // step.
            parcel.readInt();
            return new StockData();
        }

        @Override
        public final StockData[] newArray(int i) {
            return new StockData[i];
        }
    }

    public static final class Companion  {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StockData init() {
            StockData stockData = new StockData();
            // Unlike new StockData(), the result's getElements() returns a non-null empty list.
            stockData.setElements(new ArrayList<>());
            return stockData;
        }
    }

    public final ArrayList<StockElement> getElements() {
        return this.elements;
    }

    public final void setElements(ArrayList<StockElement> arrayList) {
        this.elements = arrayList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }
}
