package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The merchant's extra app requirements ("additionalReqs" of the app settings).
 */
public final class ProductData {
    /**
     * The app's theme: 1 light, 2 dark, 3 the user's own choice; 0 when the settings give none.
     */
    @SerializedName("nightMode")
    private int nightMode;

    public final int getNightMode() {
        return this.nightMode;
    }
}
