/*
 * Gson request body carrying only a merchantUuid, with value equality on that one field. Two
 * bodies are equal when both uuids are null or are equal strings. A null uuid hashes to 0, which
 * keeps hashCode consistent with equals.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetOrdersBody {
    @SerializedName("merchantUuid")
    private String merchantUuid = null;

    @Override
    public final String toString() {
        return "GetOrdersBody(merchantUuid=" + this.merchantUuid + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetOrdersBody)) {
            return false;
        }
        return Intrinsics.areEqual(this.merchantUuid, ((GetOrdersBody) obj).merchantUuid);
    }

    @Override
    public final int hashCode() {
        String str = this.merchantUuid;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }
}
