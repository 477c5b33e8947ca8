/*
 * Response on top of BaseResponse that groups the loyalty settings, the branded-app data
 * (locations and settings) and the rewards list, each behind a getter. Parceling writes only the
 * int 1, and the creator reads it back and returns a new empty instance. None of these three
 * objects survives a trip through a Parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyResponse extends BaseResponse {
    @SerializedName("loyalty_settings")
    private LoyaltySettings loyaltySettings;
    @SerializedName("branded_app")
    private BrandedApp brandedApp;
    @SerializedName("rewards")
    private ArrayList<Reward> rewards;


    public final BrandedApp getBrandedApp() {
        return brandedApp;
    }

    public final LoyaltySettings getLoyaltySettings() {
        return loyaltySettings;
    }

    public final ArrayList<Reward> getRewards() {
        return rewards;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the marker int is written; loyaltySettings, brandedApp and rewards are left out.
        out.writeInt(1);
    }

    public static final class LoyaltyResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            // Returns an instance whose loyaltySettings, brandedApp and rewards are all null.
            return new LoyaltyResponse();
        }

        @Override
        public Object[] newArray(int size) {
            return new LoyaltyResponse[size];
        }
    }

    public static final Parcelable.Creator<LoyaltyResponse> CREATOR = new LoyaltyResponseCreator();

}
