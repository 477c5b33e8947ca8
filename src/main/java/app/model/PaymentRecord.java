/*
 * Records a card payment as read from JSON: an amount, a token type, a last4 string, two boolean
 * flags, an int keyed exec_after, a long keyed rec_fees and a nested CardToken. It travels between
 * Android components as a Parcel. writeToParcel and the Parcel constructor move the fields in one
 * shared order, nesting the CardToken through its own CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRecord implements Parcelable {
    @Expose
    @SerializedName("amount")
    private long amount;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    @Expose
    @SerializedName("last4")
    private String last4;
    @Expose
    @SerializedName("multi_use")
    private boolean multiUse;
    @Expose
    @SerializedName(",")
    private boolean flag;
    @Expose
    @SerializedName("exec_after")
    private int execAfter;
    @Expose
    @SerializedName("rec_fees")
    private long recFees;
    @Expose
    @SerializedName("token")
    private CardToken token;

    public PaymentRecord(Parcel in) {
        this.amount = in.readLong();
        this.tokenType = in.readString();
        this.last4 = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        this.multiUse = (in.readByte() != 0);
        this.flag = (in.readByte() != 0);
        this.execAfter = in.readInt();
        this.recFees = in.readLong();
        // Passes CardToken's class loader so the nested token can be found and rebuilt; this read
        // must stay last to match writeToParcel.
        this.token = (CardToken)in.readParcelable(CardToken.class.getClassLoader());
    }

    public PaymentRecord() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.amount);
        dest.writeString(this.tokenType);
        dest.writeString(this.last4);
        dest.writeByte((byte)(this.multiUse ? 1 : 0));
        dest.writeByte((byte)(this.flag ? 1 : 0));
        dest.writeInt(this.execAfter);
        dest.writeLong(this.recFees);
        dest.writeParcelable(this.token, flags);
    }

    public static final Parcelable.Creator<PaymentRecord> CREATOR = new Parcelable.Creator<PaymentRecord>() {
        public PaymentRecord createFromParcel(Parcel in) {
            return new PaymentRecord(in);
        }

        @Override
        public PaymentRecord[] newArray(int size) {
            return new PaymentRecord[size];
        }
    };
}
