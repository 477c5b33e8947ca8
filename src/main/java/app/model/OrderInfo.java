/*
 * BaseResponse subtype for an order result: Gson fills id, createdTime, total and a redirect url,
 * while flagged and estimate are plain public fields. Two shared lists of code strings classify
 * failures, and isDeclined checks the inherited getCode() against the payment list, ignoring case.
 * Parcelling writes only a marker int, so a parcelled OrderInfo comes back as a new, empty
 * instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderInfo extends BaseResponse {
    public boolean flagged;
    /** The uuid of the courier quote the order was placed with ("" for none). */
    public String estimate;

    public static final Parcelable.Creator<OrderInfo> CREATOR = new OrderInfoCreator();

    /**
     * This is a static, mutable ArrayList, so an add or remove by any caller changes isDeclined
     * for every instance.
     */
    public static final ArrayList<String> paymentErrorCodes = CollectionsKt.arrayListOf(new String[]{"card_declined", "token_already_used", "processing_error", "incorrect_address"});

    /**
     * isDeclined does not consult this list; matching a code against it is left to callers.
     */
    public static final ArrayList<String> orderErrorCodes = CollectionsKt.arrayListOf(new String[]{"order_already_paid", "ordertype_not_found", "maintenance", "low_stock", "401"});

    @SerializedName("createdTime")
    private Long createdTime;

    @SerializedName("id")
    private String id;

    @SerializedName("total")
    private Long total;

    /** The hosted payment page of an order answered with status "redirect". */
    @SerializedName("url")
    private String url;

    /**
     * Despite its name, getCode2 returns createdTime.
     */
    public final Long getCode2() {
        return this.createdTime;
    }

    public final String getId() {
        return this.id;
    }

    public final Long getTotal() {
        return this.total;
    }

    public final String getUrl() {
        return this.url;
    }

    // True when the error code matches one of the payment error codes, ignoring case
    public final boolean isDeclined() {
        Object obj;
        // Linear scan that stops at the first match. A code of "Card_Declined" matches
        // "card_declined" and gives true, and a null code matches no entry, giving false.
        Iterator<String> it = paymentErrorCodes.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (StringsKt.equals((String) next, getCode(), true)) {
                    obj = next;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    public final void setCreatedTime(Long l) {
        this.createdTime = l;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setTotal(Long l) {
        this.total = l;
    }

    @Override
    public final String toString() {
        // The text includes only id, createdTime and total; flagged, estimate, url and the
        // inherited code are left out.
        String str = this.id;
        Long l = this.createdTime;
        Long l2 = this.total;
        return "orderId " + str + " createdTime " + l + " total " + l2;
    }

    public static final class OrderInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new OrderInfo();
        }

        @Override
        public final Object[] newArray(int i) {
            return new OrderInfo[i];
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }
}
