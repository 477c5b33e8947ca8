/*
 * Mutable configuration for one location, filled by Gson and editable through setters. It holds
 * identity (uuid, locationId), title, subtitle and sort order, custom hours, categories, a data
 * source, order amount bounds, order types and payment methods. uuid and locationId start as empty
 * strings, and their setters throw on null through Intrinsics.checkNotNullParameter. Every other
 * field starts null and its setter accepts null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Category;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LocationConfig {
    @SerializedName("uuid")
    private String uuid = "";
    @SerializedName("locationId")
    private String locationId = "";
    /**
     * This field has no SerializedName, so Gson maps it under its own field name; it is false when
     * the key is absent.
     */
    public boolean active;

    @SerializedName("customHours")
    private String customHours;
    @SerializedName("categories")
    private ArrayList<Category> categories;
    @SerializedName("dataSource")
    private String dataSource;
    /**
     * Boxed Long: null means the JSON set no lower bound, so callers must check it before
     * comparing or unboxing.
     */
    @SerializedName("minAmount")
    private Long minAmount;
    @SerializedName("maxAmount")
    private Long maxAmount;
    @SerializedName("orderTypes")
    private ArrayList<UuidRef> orderTypes;
    @SerializedName("paymentMethods")
    private PaymentMethodsV2 paymentMethods;
    @SerializedName("sortOrder")
    private Integer sortOrder;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("title")
    private String title;

    public final void setLocationId(String str) {
        // Throws for null, which keeps locationId non-null through this setter; a JSON null
        // written by Gson is not checked.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.locationId = str;
    }

    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    public final String getCustomHours() {
        return this.customHours;
    }

    public final String getDataSource() {
        return this.dataSource;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final Long getMaxAmount() {
        return this.maxAmount;
    }

    public final Long getMinAmount() {
        return this.minAmount;
    }

    public final ArrayList<UuidRef> getOrderTypes() {
        return this.orderTypes;
    }

    public final PaymentMethodsV2 getPaymentMethods() {
        return this.paymentMethods;
    }

    /**
     * Boxed Integer: sorting by it must handle null entries as well as numbers.
     */
    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Stores the caller's list itself without copying it, so later changes by the caller show
     * here.
     */
    public final void setCategories(ArrayList<Category> arrayList) {
        this.categories = arrayList;
    }

    public final void setCustomHours(String str) {
        this.customHours = str;
    }

    public final void setDataSource(String str) {
        this.dataSource = str;
    }

    public final void setMaxAmount(Long l) {
        this.maxAmount = l;
    }

    public final void setMinAmount(Long l) {
        this.minAmount = l;
    }

    /**
     * Like setCategories, this keeps the given list reference, and null is allowed.
     */
    public final void setOrderTypes(ArrayList<UuidRef> arrayList) {
        this.orderTypes = arrayList;
    }

    public final void setPaymentMethods(PaymentMethodsV2 paymentMethodsV2) {
        this.paymentMethods = paymentMethodsV2;
    }

    public final void setSortOrder(Integer num) {
        this.sortOrder = num;
    }

    public final void setSubTitle(String str) {
        this.subTitle = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
