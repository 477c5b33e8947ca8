/*
 * Saved-card response for one merchant: the merchant uuid, public key and card list come from
 * JSON, while locationName and current carry no serialized-name annotations. Parcelling is
 * inherited through BaseResponse and overridden here to carry one marker int only.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

import app.card.SavedCard;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LocationCards extends BaseResponse {
    /**
     * Holds no state; its marker constructor only calls the private one.
     */
    public final static Companion Companion = new Companion(null);
    public final static String MERCHANT_UUID = "merchant_uuid";
    public final static String MERCHANT_PUB_KEY = "merchantPubKey";
    public final static String SAVED_CARDS = "cards";

    /**
     * Android looks up CREATOR to rebuild a LocationCards from a Parcel.
     */
    public final static Parcelable.Creator<LocationCards> CREATOR = new LocationCards.Creator();
    @SerializedName(MERCHANT_UUID)
    private String merchantId;
    @SerializedName(MERCHANT_PUB_KEY)
    private String merchantPubKey;
    private String locationName;
    private boolean current;

    /**
     * Has no initial list, so getCards returns null when the key is absent.
     */
    @SerializedName(SAVED_CARDS)
    private ArrayList<SavedCard> cards;

    public final String getLocationName() {
        return locationName;
    }

    public final boolean getCurrent() {
        return this.current;
    }

    public final ArrayList<SavedCard> getCards() {
        return this.cards;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getMerchantPubKey() {
        return this.merchantPubKey;
    }

    public final void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public final void setCurrent(boolean current) {
        this.current = current;
    }

    public final void setCards(ArrayList<SavedCard> cards) {
        this.cards = cards;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final void setMerchantPubKey(String merchantPubKey) {
        this.merchantPubKey = merchantPubKey;
    }

    // Only a marker value is parcelled; the card fields are not written
    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The marker that Creator.createFromParcel reads back; both must change together to keep
        // the parcel position in step.
        out.writeInt(1);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads the marker int and returns a new LocationCards whose merchant fields, name and cards
     * are null and whose current flag is false.
     */
    public static final class Creator implements Parcelable.Creator<LocationCards> {

        @Override
        public final LocationCards createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new LocationCards();
        }

        @Override
        public final LocationCards[] newArray(int i) {
            return new LocationCards[i];
        }
    }
}
