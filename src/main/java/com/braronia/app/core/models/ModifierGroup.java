/*
 * Describes a named group of modifiers with a sort order and a minimum and maximum selection
 * count. Gson binds it to JSON under the keys held in its string constants. Only uuid and name get
 * non-null defaults; the counts stay null until they are set or parsed.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class ModifierGroup {
    public static final Companion Companion = new Companion(null);

    @SerializedName("sortOrder")
    private Integer sortOrder;

    /**
     * The JSON key is spelled "maxAllowd", as in MAX_ALLOWED, so this field only fills when the
     * payload uses that exact key.
     */
    @SerializedName("maxAllowd")
    private Integer maxAllowed;

    @SerializedName("minRequired")
    private Integer minRequired;

    @SerializedName("name")
    private String name;

    @SerializedName("uuid")
    private String uuid;

    public static final String MAX_ALLOWED = "maxAllowd";
    public static final String MIN_REQUIRED = "minRequired";
    public static final String NAME = "name";
    public static final String SORT_ORDER = "sortOrder";
    public static final String UUID = "uuid";
    /**
     * Holds "groupId", the name of Modifier's group field, rather than a key of this class's own
     * JSON.
     */
    public static final String CLMN_UUID = "groupId";

    public ModifierGroup() {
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

    public final Integer getMaxAllowed() {
        return this.maxAllowed;
    }

    public final Integer getMinRequired() {
        return this.minRequired;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setMaxAllowed(Integer num) {
        this.maxAllowed = num;
    }

    public final void setMinRequired(Integer num) {
        this.minRequired = num;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setSortOrder(Integer num) {
        this.sortOrder = num;
    }

    /**
     * Throws on null, so uuid can never become null through this setter.
     */
    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }
}
