/*
 * Carries a map of custom opening hours that Gson parses under customHours, keyed by a string ID
 * with a status string as value. CustomHoursResponseKt.available reads it to decide whether an ID
 * is open. The class is Parcelable through BaseResponse, and its Creator pairs with writeToParcel.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomHoursResponse extends BaseResponse {

    /**
     * Status values expected in the map. available compares against the literal "close", the same
     * text as CLOSE, so the two must stay equal.
     */
    public static final String CLOSE = "close";
    public static final String CUSTOM_HOURS = "customHours";
    public static final String OPEN = "open";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @SerializedName("customHours")
    private HashMap<String, String> customHours;

    public final HashMap<String, String> getCustomHours() {
        return this.customHours;
    }

    public final void setCustomHours(HashMap<String, String> customHours) {
        this.customHours = customHours;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The name "out" only labels the exception that Kotlin's null check throws for a null
        // parcel.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes one int, which createFromParcel reads back; the write and the read must stay in
        // step in count and order.
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<CustomHoursResponse> {
        @Override
        public final CustomHoursResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new CustomHoursResponse();
        }

        @Override
        public final CustomHoursResponse[] newArray(int size) {
            return new CustomHoursResponse[size];
        }
    }

    public static final Parcelable.Creator<CustomHoursResponse> CREATOR = new CustomHoursResponse.Creator();
}
