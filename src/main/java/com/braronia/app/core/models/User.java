/*
 * Local user record layered on ApiUser. It adds an active flag, an API token, a default-user flag,
 * an FCM token and a biometric preference, each read and written through plain accessors.
 * Parcelling writes and reads only one int marker, and this writeToParcel does not call the
 * ApiUser version. A User rebuilt through CREATOR therefore starts with these fields at false or
 * null.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public class User extends ApiUser {

    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<User> CREATOR = new User.Creator();

    private boolean active;
    private String apiToken;
    private boolean defaultUser;
    private String fcmToken;
    private boolean useBiometric;

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Creator implements Parcelable.Creator<User> {

        @NotNull
        public User createFromParcel(@NotNull Parcel parcel) {
            // Reads back the marker int from writeToParcel and returns a fresh User, since the
            // parcel holds nothing else for this type to restore.
            parcel.readInt();
            return new User();
        }

        @NotNull
        public User[] newArray(int size) {
            return new User[size];
        }
    }

    public final boolean getActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Nullable
    public final String getApiToken() {
        return apiToken;
    }

    public final void setApiToken(@Nullable String apiToken) {
        this.apiToken = apiToken;
    }

    public final boolean getDefaultUser() {
        return defaultUser;
    }

    public final void setDefaultUser(boolean defaultUser) {
        this.defaultUser = defaultUser;
    }

    @Nullable
    public final String getFcmToken() {
        return fcmToken;
    }

    public final void setFcmToken(@Nullable String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public final boolean getUseBiometric() {
        return useBiometric;
    }

    public final void setUseBiometric(boolean useBiometric) {
        this.useBiometric = useBiometric;
    }

    public void writeToParcel(@NotNull Parcel out, int parcel) {
        out.writeInt(1);
    }

    /**
     * String keys named after the fields above; JW_TOKEN's value is "api_token", the key that
     * matches apiToken.
     */
    public static final String USE_BIOMETRIC = "use_biometric";
    public static final String DEFAULT_USER = "default_user";
    public static final String ACTIVE = "active";
    public static final String JW_TOKEN = "api_token";
    public static final String FCM_TOKEN = "fcmToken";
}
