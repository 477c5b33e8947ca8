/*
 * Wraps the "discount" coupon of a response on top of BaseResponse. Its Parcelable support writes
 * and reads a single int, so a parceled copy comes back as a new instance with discount null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountResponse extends BaseResponse {
    @SerializedName("discount")
    private Coupon discount;

    public final Coupon getDiscount() {
        return discount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The int 1 is the whole parcel payload; the coupon itself is not written.
        out.writeInt(1);
    }

    public static final class DiscountResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the marker int before returning a fresh DiscountResponse whose discount is
            // null.
            parcel.readInt();
            return new DiscountResponse();
        }


        @Override
        public Object[] newArray(int size) {
            return new DiscountResponse[size];
        }
    }

    public static final Parcelable.Creator<DiscountResponse> CREATOR = new DiscountResponseCreator();

}
