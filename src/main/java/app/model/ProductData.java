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

    /**
     * Whether saved cards are offered; absent means yes.
     */
    @SerializedName("cardsEnabled")
    private Boolean cardsEnabled;

    /**
     * Whether the menu search is offered; absent means no.
     */
    @SerializedName("isSearchable")
    private Boolean searchable;

    public final boolean isSearchable() {
        return Boolean.TRUE.equals(this.searchable);
    }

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

    // ---- profile ----

    /** The theme the merchant allows: 0 or 3 let the customer pick dark mode. */
    @SerializedName("themeMode")
    private Integer themeMode;

    @SerializedName("qrCodeEnabled")
    private Boolean qrCodeEnabled;

    public final Integer getThemeMode() {
        return this.themeMode;
    }

    public final Boolean getQrCodeEnabled() {
        return this.qrCodeEnabled;
    }

    public final Boolean getCardsEnabled() {
        return this.cardsEnabled;
    }

    @SerializedName("forcedOutOfStock")
    private Boolean forcedOutOfStock;

    public final Boolean getForcedOutOfStock() {
        return this.forcedOutOfStock;
    }

    // ---- home ----

    /** How the home screen shows the chosen location: the plain line or the yellow banner. */
    public enum LocationChoice {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("yellow")
        YELLOW
    }

    @SerializedName("locationChoice")
    private LocationChoice locationChoice;

    /** Whether the featured items are offered on the home screen. */
    @SerializedName("autoReorder")
    private Boolean autoReorder;

    /** Null when the settings give none or an unknown one. */
    public final LocationChoice locationChoice() {
        return this.locationChoice;
    }

    public final Boolean getAutoReorder() {
        return this.autoReorder;
    }

    // ---- product screen ----

    /** How modifier groups are offered (quantities, minimized). */
    @SerializedName("modifierSettings")
    private com.braronia.app.core.models.ModifierSettings modifierSettings;

    /** Whether the product screen shows the modifier groups; null shows them. */
    @SerializedName("isVisible")
    private Boolean isVisible;

    public final com.braronia.app.core.models.ModifierSettings getModifierSettings() {
        return this.modifierSettings;
    }

    public final Boolean isVisible() {
        return this.isVisible;
    }

    // ---- cart checks ----

    /** Whether a cart may hold only reward items at checkout; absent means no. */
    @SerializedName("isRewardItemEnabled")
    private Boolean rewardItemEnabled;

    /** Whether the reward items are offered before checkout; absent means no. */
    @SerializedName("isPromptEnabled")
    private Boolean promptEnabled;

    public final boolean isRewardItemEnabled() {
        return Boolean.TRUE.equals(this.rewardItemEnabled);
    }

    public final boolean isPromptEnabled() {
        return Boolean.TRUE.equals(this.promptEnabled);
    }
}
