/*
 * Holds a street address made of street, unit, city, state and zip code. Gson parses it from JSON,
 * and it passes between Android components as a Parcelable. Every field is a nullable string with
 * no checking, set and read through plain accessors.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class EstimateAddress implements Parcelable {

    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String STREET = "street";
    public static final String UNIT = "unit";
    public static final String ZIP_CODE = "zip_code";

    public static final Companion Companion = new Companion(null);

    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * Like the other four fields, this has no default and stays null when the JSON omits its key.
     */
    @SerializedName("street")
    private String street;
    @SerializedName("unit")
    private String unit;
    @SerializedName("zip_code")
    private String zipCode;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes one int, which createFromParcel reads before it returns a new instance. Keep the
        // write and the read the same in count and order.
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<EstimateAddress> {
        @Override
        public final EstimateAddress createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new EstimateAddress();
        }

        @Override
        public final EstimateAddress[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new EstimateAddress[size];
        }
    }

    public static final Parcelable.Creator<EstimateAddress> CREATOR = new EstimateAddress.Creator();
}
