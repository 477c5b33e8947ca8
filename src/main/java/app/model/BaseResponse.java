/*
 * Carries the status, message, error and code strings that Gson reads from an API reply, and
 * serves as the base class for reply types with more fields. The public string constants give
 * those JSON keys to other code. writeToParcel writes a single int, and ParcelCreator reads that
 * int back before it builds a new instance.
 */
package app.model;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.ComponentHelper;
import z8.j_2;

public class BaseResponse implements Parcelable {
    /**
     * CODE equals the literal key on the code field. ERROR, MESSAGE and STATUS are used directly
     * in the annotations below.
     */
    public static final String CODE = "code";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<BaseResponse> CREATOR = new ParcelCreator();

    @SerializedName("code")
    private String code;

    @SerializedName(ERROR)
    private String error;

    @SerializedName(MESSAGE)
    private String message;

    @SerializedName(STATUS)
    private String status;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean isBillAddressError() {
        // The fixed string is the receiver, so a null code returns false instead of throwing. The
        // match ignores case, so INCORRECT_ADDRESS also counts.
        return StringsKt.equals("incorrect_address", this.code, true);
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Only status and message go into the text; code and error are left out.
        return ComponentHelper.concatStrings("BaseResponse: status ", this.status, " message ", this.message);
    }

    public static final class Companion {
    }

    public static final class ParcelCreator implements Parcelable.Creator<BaseResponse> {
        @Override // android.os.Parcelable.Creator
        public final BaseResponse createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Consumes the int that writeToParcel writes, which keeps reads and writes in step. No
            // field values are restored here.
            parcel.readInt();
            return new BaseResponse();
        }

        @Override // android.os.Parcelable.Creator
        public final BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        out.writeInt(1);
    }
}
