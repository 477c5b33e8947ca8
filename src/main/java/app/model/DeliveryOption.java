/*
 * Delivery settings for one option as read from JSON: a uuid, fee, freeAfter and minAmount as
 * nullable longs, plus delivery and pickup time strings. The class is also Parcelable through its
 * own Creator, but the parcel form carries only a marker int. An instance rebuilt from a parcel
 * therefore has none of these fields set.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryOption extends BaseResponse {
    public static final Parcelable.Creator<DeliveryOption> CREATOR = new DeliveryOption.Creator();

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("fee")
    private Long fee;

    @SerializedName("freeAfter")
    private Long freeAfter;

    @SerializedName("minAmount")
    private Long minAmount;

    @SerializedName("deliveryTime")
    private String deliveryTime;

    @SerializedName("pickupTime")
    private String pickupTime;

    public long lastSyncTime;

    /**
     * Returns the deliveryTime field. pickupTime has no getter.
     */
    public final String getCode2() {
        return deliveryTime;
    }

    public final Long getFee() {
        return this.fee;
    }

    public final Long getFreeAfter() {
        return this.freeAfter;
    }

    public final Long getMinAmount() {
        return this.minAmount;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes the single int 1, and createFromParcel reads exactly one int back, so these two
        // methods must change together.
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the marker so the parcel position moves past this object; the value read is
            // not checked.
            parcel.readInt();
            return new DeliveryOption();
        }

        @Override
        public final Object[] newArray(int i) {
            return new DeliveryOption[i];
        }
    }
}
