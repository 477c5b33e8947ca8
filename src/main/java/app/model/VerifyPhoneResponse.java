/*
 * Response on top of BaseResponse whose "result" field nests another BaseResponse. toString prints
 * the inherited status followed by that nested result. As with the other responses, parceling
 * writes and reads one int and recreates an empty instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyPhoneResponse extends BaseResponse {

    @SerializedName("result")
    private BaseResponse result;


    @Override
    public String toString() {
        // String concatenation turns the char ' ' into a space, and a null result prints as "null"
        // after it.
        return "VerifyPhoneResponse: status " + this.getStatus() + ' ' + this.result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }


    public static final class VerifyPhoneResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            // The recreated instance has result null, so its toString ends in "null".
            return new VerifyPhoneResponse();
        }


        @Override
        public Object[] newArray(int size) {
            return new VerifyPhoneResponse[size];
        }
    }

    public static final Parcelable.Creator<VerifyPhoneResponse> CREATOR = new VerifyPhoneResponseCreator();

}
