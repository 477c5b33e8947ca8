/*
 * Extends the base API reply with an access token and a customer record, which Gson reads from the
 * access_token and customer keys. Both are exposed only through getters and stay null when their
 * key is absent. writeToParcel writes one int, and the creator reads that int before it returns a
 * new instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.User;

import z8.j_2;

public final class LoginResponse extends BaseResponse {
    /**
     * Hides the base CREATOR so that Android rebuilds a LoginResponse rather than a BaseResponse.
     */
    public static final Parcelable.Creator<LoginResponse> CREATOR = new ParcelCreator();

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("customer")
    private User customer;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final User getCustomer() {
        return this.customer;
    }

    public static final class ParcelCreator implements Parcelable.Creator<LoginResponse> {
        @Override // android.os.Parcelable.Creator
        public final LoginResponse createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Consumes the marker int; neither the token nor the customer comes back from the
            // parcel.
            parcel.readInt();
            return new LoginResponse();
        }

        @Override // android.os.Parcelable.Creator
        public final LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    }

    @Override // app.model.BaseResponse, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        out.writeInt(1);
    }
}
