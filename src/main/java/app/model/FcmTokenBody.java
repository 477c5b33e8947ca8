/*
 * Request body carrying one device registration token under the JSON key registration_id, with
 * value equality and hashing on that token alone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LogFormatter;

public final class FcmTokenBody {

    // FCM token

    @SerializedName("registration_id")
    private String registrationId;

    public FcmTokenBody() {
        // Leaves the token null; such a body equals any other null-token body and hashes to 0.
        this(null);
    }

    public final String toString() {
        return LogFormatter.concat("FcmTokenBody:  registration_id ", this.registrationId);
    }

    public FcmTokenBody(String registrationId) {
        this.registrationId = registrationId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FcmTokenBody)) {
            return false;
        }
        return Intrinsics.areEqual(this.registrationId, ((FcmTokenBody) obj).registrationId);
    }

    public final int hashCode() {
        String registrationId = this.registrationId;
        // Matches String.hashCode of the token, so equal tokens give equal hashes; null gives 0.
        return registrationId == null ? 0 : registrationId.hashCode();
    }
}
