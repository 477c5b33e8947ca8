/*
 * Holds a Gson-mapped card reply: an id, an optional nested CloverCard, a merchant public key, a
 * save flag, a message and an optional ApiMessage error. It also travels through Android Parcels,
 * where writeToParcel and CardResponseCreator must agree field by field on order and on the 0/1
 * presence markers written before each nested object. Setters let callers replace the card, key
 * and save flag after parsing.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CardResponse implements Parcelable {
    @SerializedName("id") private String cardId;
    @SerializedName("card") private CloverCard card;
    @SerializedName("merchantPubKey") private String merchantPubKey;
    @SerializedName("save_card") private boolean saveCard;
    @SerializedName("message") private String message;
    @SerializedName("error") private ApiMessage error;

    /**
     * All fields start null or false, so a Gson parse that omits keys leaves them that way.
     */
    public CardResponse() {
        this(null, null, null, false, null, null);
    }

    public CardResponse(String cardId,
                        CloverCard card,
                        String merchantPubKey,
                        boolean saveCard,
                        String message,
                        ApiMessage error) {
        this.cardId = cardId;
        this.card = card;
        this.merchantPubKey = merchantPubKey;
        this.saveCard = saveCard;
        this.message = message;
        this.error = error;
    }

    public static final Creator<CardResponse> CREATOR = new CardResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardId);
        // a 0/1 marker tells the reader whether the nested object follows
        if (card == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            card.writeToParcel(out, flags);
        }

        out.writeString(merchantPubKey);
        // The boolean is written as an int because the reader turns any nonzero value back into
        // true.
        out.writeInt(saveCard ? 1 : 0);
        out.writeString(message);

        // This uses the same marker scheme as the card, so a response with no error writes just 0
        // here.
        if (error == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            error.writeToParcel(out, flags);
        }
    }

    public static final class CardResponseCreator implements Creator<CardResponse> {
        @SuppressWarnings("deprecation")
        @Override
        public CardResponse createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so each read takes from the Parcel in
            // the exact order writeToParcel wrote. For example, a null card reads marker 0 and
            // goes straight to the key string, while marker 1 hands the next fourteen strings to
            // CloverCard.CREATOR.
            return new CardResponse(
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : CloverCard.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : ApiMessage.CREATOR.createFromParcel(parcel));
        }

        @Override
        public CardResponse[] newArray(int size) {
            return new CardResponse[size];
        }
    }

    public CloverCard getCard() {
        return card;
    }

    public ApiMessage getError() {
        return error;
    }

    public String getCardId() {
        return cardId;
    }

    public String getMerchantPubKey() {
        return merchantPubKey;
    }

    public boolean isSaveCard() {
        return saveCard;
    }

    public void setCard(CloverCard card) {
        this.card = card;
    }

    public void setMerchantPubKey(String merchantPubKey) {
        this.merchantPubKey = merchantPubKey;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

}
