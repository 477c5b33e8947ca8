/*
 * Models one selectable option with a price, sort order and pre-selection flag, which Gson reads
 * and writes under the keys repeated in the NAME, PRICE, SORT_ORDER, PRESELECTED and UUID
 * constants. groupId and qty carry no @SerializedName, so Gson binds them under their own field
 * names. Value equality covers every field, so two modifiers that differ only in qty or groupId
 * are not equal. copy builds an independent instance by a JSON round trip, and preselected and
 * price give non-null views of the boxed fields.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@Keep
public final class Modifier {
    public static final Companion Companion = new Companion(null);

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private Long price;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    private String groupId;

    @SerializedName("preSelected")
    private Boolean preSelected;

    /**
     * Primitive, so it starts at 0 and stays 0 when the JSON has no "qty" key.
     */
    private int qty;

    public static final String NAME = "name";
    public static final String PRICE = "price";
    public static final String SORT_ORDER = "sortOrder";
    public static final String PRESELECTED = "preSelected";
    public static final String UUID = "uuid";

    /**
     * uuid and name start as empty strings rather than null, and Gson keeps these values for keys
     * absent from the JSON.
     */
    public Modifier() {
        String emptyStr = "";
        this.uuid = emptyStr;
        this.name = emptyStr;
    }

    public static final class Companion  {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Serializes this instance to JSON and parses it back, so all non-transient fields, including
     * groupId and qty, land in a new object. checkNotNullExpressionValue throws if Gson yields
     * null.
     */
    public final Modifier copy() {
        String json = new Gson().toJson(this);
        Object fromJson = new Gson().fromJson(json, Modifier.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(json, Modifier::class.java)");
        return (Modifier) fromJson;
    }

    /**
     * Compares all seven fields, and Intrinsics.areEqual treats two nulls as equal. hashCode
     * hashes the same seven fields, so equal modifiers hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Modifier)) {
            return false;
        }
        Modifier modifier = (Modifier) other;
        if (!Intrinsics.areEqual(modifier.uuid, this.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(modifier.name, this.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(modifier.price, this.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(modifier.sortOrder, this.sortOrder)) {
            return false;
        }
        if (!Intrinsics.areEqual(modifier.preSelected, this.preSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(modifier.groupId, this.groupId)) {
            return false;
        }
        return modifier.qty == this.qty;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.uuid, this.name, this.price, this.sortOrder, this.preSelected, this.groupId, this.qty);
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getPreSelected() {
        return this.preSelected;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final int getQty() {
        return this.qty;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * True only for Boolean.TRUE; both null and false give false.
     */
    public final boolean preselected() {
        return Intrinsics.areEqual(this.preSelected, Boolean.TRUE);
    }

    /**
     * A null price reads as 0.
     */
    public final long price() {
        Long l = this.price;
        if (l != null) {
            return l.longValue();
        }
        return 0;
    }

    public final void setGroupId(String str) {
        this.groupId = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPreSelected(Boolean bool) {
        this.preSelected = bool;
    }

    public final void setPrice(Long l) {
        this.price = l;
    }

    public final void setQty(int i) {
        this.qty = i;
    }

    public final void setSortOrder(Integer num) {
        this.sortOrder = num;
    }

    /**
     * Unlike the other setters, this one rejects null: checkNotNullParameter throws before the
     * field changes.
     */
    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }
}
