package app.model;

import com.braronia.app.core.models.CategorySettings;
import com.braronia.app.core.models.ItemSettings;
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

    @SerializedName("categoryPlaceholderEnabled")
    private Boolean categoryPlaceholderEnabled;

    @SerializedName("categorySettings")
    private CategorySettings categorySettings;

    @SerializedName("itemSettings")
    private ItemSettings itemSettings;

    public final int getNightMode() {
        return this.nightMode;
    }

    public final Boolean getCategoryPlaceholderEnabled() {
        return this.categoryPlaceholderEnabled;
    }

    public final CategorySettings getCategorySettings() {
        return this.categorySettings;
    }

    public final ItemSettings getItemSettings() {
        return this.itemSettings;
    }

    @SerializedName("forcedOutOfStock")
    private Boolean forcedOutOfStock;

    public final Boolean getForcedOutOfStock() {
        return this.forcedOutOfStock;
    }
}
