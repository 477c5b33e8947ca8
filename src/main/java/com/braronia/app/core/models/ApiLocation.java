/*
 * Holds one location record that Gson reads from or writes to JSON, with each field bound to a key
 * through @SerializedName and the public constants giving those key strings to other code. Getters
 * and setters only read and write fields. Only setUuid checks its input, and it rejects null.
 * uuid, merchantId and merchantPubKey start as empty strings, and every other field starts null,
 * so a missing JSON key leaves those fields null. Callers must check boxed values such as lat, lng
 * and enabled before unboxing them.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.LocationConfig;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class ApiLocation {
    public static final String NAME = "name";
    public static final String LINK = "link";
    public static final String API_LINK = "apiLink";
    public static final String DESCRIPTION = "description";
    public static final String ADDRESS = "address";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String PHONE = "phone";
    public static final String UUID = "uuid";
    public static final String M_UUID = "merchantUuid";
    public static final String M_KEY = "merchantPubKey";
    public static final String CONTACT_EMAIL = "contactEmail";
    public static final String TIME_ZONE = "timezone";
    public static final String IS_ENABLED = "isEnabled";
    public static final String MENUS = "menus";
    public static final String DEMAND_DELIVERY_ENABLED = "onDemandDeliveriesEnabled";
    public static final String DEMAND_DELIVERY_LABEL = "onDemandDeliveriesLabel";
    public static final String CLMN_M_KEY = "merchantPubKey";
    public static final String CLMN_M_UUID = "merchant_uuid";
    public static final String CLMN_IS_ENABLED = "is_enabled";
    public static final String FRAUD_TOOLS = "merchantFraudTools";

    /**
     * Companion declares no members, so this field exposes nothing beyond the object itself.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * uuid starts as an empty string rather than null, and setUuid rejects null, so code that sets
     * it through the setter never leaves it null.
     */
    @SerializedName(value = UUID)
    private String uuid = "";
    @SerializedName(value = NAME)
    private String name;
    @SerializedName(value = LINK)
    private String link;
    @SerializedName(value = API_LINK)
    private String apiLink;
    @SerializedName(value = DESCRIPTION)
    private String description;
    @SerializedName(value = ADDRESS)
    private String address;
    /**
     * lat and lng are boxed Doubles that stay null when their keys are absent, and unboxing them
     * without a check throws NullPointerException.
     */
    @SerializedName(value = LAT)
    private Double lat;
    @SerializedName(value = LNG)
    private Double lng;
    @SerializedName(value = PHONE)
    private String phone;
    /**
     * The field is bound to the merchantUuid key, not to its own name, and like merchantPubKey
     * below it starts as an empty string rather than null.
     */
    @SerializedName(value = M_UUID)
    private String merchantId = "";
    @SerializedName(value = M_KEY)
    private String merchantPubKey = "";
    @SerializedName(value = CONTACT_EMAIL)
    private String contactEmail;
    @SerializedName(value = TIME_ZONE)
    private String timeZone;
    /**
     * enabled is a nullable Boolean with three states: true, false, and null when the key was
     * absent.
     */
    @SerializedName(value = IS_ENABLED)
    private Boolean enabled;
    /**
     * menus is null, not an empty list, when the JSON has no menus key.
     */
    @SerializedName(value = MENUS)
    private ArrayList<LocationConfig> menus;
    @SerializedName(value = DEMAND_DELIVERY_ENABLED)
    private Boolean onDemandDeliveriesEnabled;
    @SerializedName(value = DEMAND_DELIVERY_LABEL)
    private String onDemandDeliveriesLabel;
    @SerializedName(value = FRAUD_TOOLS)
    private FraudTools fraudTools;

    public final void setUuid(String str) {
        // Throws if str is null, which keeps uuid non-null; none of the other setters in this
        // class check their input.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }

    public static /* synthetic */ void getApiLink$annotations() {
    }

    public final String getAddress() {
        return address;
    }

    public final String getApiLink() {
        return apiLink;
    }

    public final String getContactEmail() {
        return contactEmail;
    }

    public final String getDescription() {
        return description;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final FraudTools getFraudTools() {
        return fraudTools;
    }

    public final Double getLat() {
        return lat;
    }

    public final String getLink() {
        return link;
    }

    public final Double getLng() {
        return lng;
    }

    public final ArrayList<LocationConfig> getMenus() {
        return menus;
    }

    public final String getMerchantId() {
        return merchantId;
    }

    public final String getMerchantPubKey() {
        return merchantPubKey;
    }

    public final String getName() {
        return name;
    }

    public final Boolean getOnDemandDeliveriesEnabled() {
        return onDemandDeliveriesEnabled;
    }

    public final String getOnDemandDeliveriesLabel() {
        return onDemandDeliveriesLabel;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getTimeZone() {
        return timeZone;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final void setApiLink(String str) {
        this.apiLink = str;
    }

    public final void setContactEmail(String str) {
        this.contactEmail = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setEnabled(Boolean bool) {
        this.enabled = bool;
    }

    public final void setFraudTools(FraudTools fraudTools2) {
        this.fraudTools = fraudTools2;
    }

    public final void setLat(Double d) {
        this.lat = d;
    }

    public final void setLink(String str) {
        this.link = str;
    }

    public final void setLng(Double d) {
        this.lng = d;
    }

    public final void setMenus(ArrayList<LocationConfig> arrayList) {
        this.menus = arrayList;
    }

    /**
     * Unlike setUuid, this accepts null and so can replace the empty-string default of merchantId
     * with null.
     */
    public final void setMerchantId(String str) {
        this.merchantId = str;
    }

    public final void setMerchantPubKey(String str) {
        this.merchantPubKey = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setOnDemandDeliveriesEnabled(Boolean bool) {
        this.onDemandDeliveriesEnabled = bool;
    }

    public final void setOnDemandDeliveriesLabel(String str) {
        this.onDemandDeliveriesLabel = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setTimeZone(String str) {
        this.timeZone = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
