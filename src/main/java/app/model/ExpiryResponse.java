/*
 * Wraps the Integer "expiresIn" of a response on top of BaseResponse, and getExpiresIn returns
 * null when the key is absent. The Parcelable creator reads back only one int, so it yields a
 * fresh ExpiryResponse whose expiresIn is null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryResponse extends BaseResponse {

    @SerializedName("expiresIn")
    private Integer expiresIn;

    public final Integer getExpiresIn() {
        return expiresIn;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }

    public static final class ExpiryResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the int written by writeToParcel, so the parcel position moves past this
            // object's payload.
            parcel.readInt();
            return new ExpiryResponse();
        }


        @Override
        public Object[] newArray(int size) {
            return new ExpiryResponse[size];
        }
    }

    public static final Parcelable.Creator<ExpiryResponse> CREATOR = new ExpiryResponseCreator();

}
