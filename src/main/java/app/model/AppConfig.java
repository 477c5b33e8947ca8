/*
 * Gson-bound app configuration made of nested sections: product requirements, Android settings,
 * FAQs, legal pages, maintenance, a managed-by link, slogans, a splash image and the enabled flag.
 * No field has an initializer, so each is null when its key is absent. Every getter returns the
 * stored reference as is, with no logic.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Faq;
import com.braronia.app.core.models.SplashBgImage;

import java.util.ArrayList;

public final class AppConfig {
    @SerializedName("additionalReqs")
    private ProductData additionalReqs;
    @SerializedName("articlesAsHome")
    private Boolean articlesAsHome;
    /**
     * Gson fills articlesSlogan, but no getter in this class returns it.
     */
    @SerializedName("articlesSlogan")
    private String articlesSlogan;
    @SerializedName("android")
    private AndroidConfig android;
    @SerializedName("faqs")
    private ArrayList<Faq> faqs;
    @SerializedName("legalPages")
    private ContactNumbers legalPages;
    @SerializedName("maintenance")
    private Maintenance maintenance;
    @SerializedName("managedBy")
    private NamedLink managedBy;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("splashBgImageUrl")
    private SplashBgImage splashBgImage;

    public final ProductData getAdditionalReqs() {
        return this.additionalReqs;
    }

    public final AndroidConfig getAndroid() {
        return this.android;
    }

    /**
     * This is a boxed Boolean, so a missing key gives null, which must be checked before unboxing.
     */
    public final Boolean getArticlesAsHome() {
        return this.articlesAsHome;
    }

    public final ArrayList<Faq> getFaqs() {
        return this.faqs;
    }

    public final ContactNumbers getLegalPages() {
        return this.legalPages;
    }

    public final Maintenance getMaintenance() {
        return this.maintenance;
    }

    public final NamedLink getManagedBy() {
        return this.managedBy;
    }

    public final String getSlogan() {
        return this.slogan;
    }

    public final SplashBgImage getSplashBgImage() {
        return this.splashBgImage;
    }

    // ---- main screen ----

    /** The merchant's app is open for ordering. */
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * This is null when the key is absent, and unboxing it directly would throw.
     */
    public final Boolean getEnabled() {
        return this.enabled;
    }
}
