/*
 * Wraps the Integer "total" of a response on top of BaseResponse, and getTotal returns null when
 * the key is missing. Parceling keeps only one marker int, so the creator hands back a new
 * TotalResponse with total null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TotalResponse extends BaseResponse {

    @SerializedName("total")
    private Integer total;

    public final Integer getTotal() {
        return total;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the marker is written; total is not parceled.
        out.writeInt(1);
    }


    public static final class TotalResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new TotalResponse();
        }

        @Override
        public Object[] newArray(int size) {
            return new TotalResponse[size];
        }
    }

    public static final Parcelable.Creator<TotalResponse> CREATOR = new TotalResponseCreator();
}
