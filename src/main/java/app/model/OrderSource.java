/*
 * Four boolean flags read from JSON marking which order channels apply. Each flag is false when
 * its key is missing, and only the branded-app flag has a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class OrderSource {
    @SerializedName("branded_app")
    private boolean brandedApp;
    @SerializedName("website")
    private boolean website;
    @SerializedName("kiosk")
    private boolean kiosk;
    @SerializedName("pos")
    private boolean pos;

    public final boolean isBrandedApp() {
        return brandedApp;
    }

}
