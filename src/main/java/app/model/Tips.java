/*
 * Tip settings read from JSON: two accept flags, a list of string values, a list of suggested
 * Double tips, a string default and a Double default. Every field is final and set in the main
 * constructor, and the no-arg constructor supplies Boolean.FALSE for both flags and null for the
 * rest. equals, hashCode and toString each cover all six fields, and list equality depends on
 * element order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Tips {

    // The tips flag is accepted under both spellings
    @SerializedName("accept_tips")
    private final Boolean acceptTipsRaw;
    @SerializedName("acceptTips")
    private final Boolean acceptTips;

    /**
     * values holds tip options as strings from "values", while suggestedValues holds numbers from
     * "suggestedTips". Nothing here converts one list into the other.
     */
    @SerializedName("values")
    private final ArrayList<String> values;
    @SerializedName("suggestedTips")
    private final ArrayList<Double> suggestedValues;

    /**
     * defaultValue comes from "defaultValue" as text and defaultAmount from "default" as a Double.
     * The two are independent and either may be null.
     */
    @SerializedName("defaultValue")
    private final String defaultValue;
    @SerializedName("default")
    private final Double defaultAmount;


    public Tips(Boolean acceptTipsRaw, Boolean acceptTips,
                ArrayList<String> values, ArrayList<Double> suggestedValues,
                String defaultValue, Double defaultAmount) {
        super();
        this.acceptTipsRaw = acceptTipsRaw;
        this.acceptTips = acceptTips;
        this.values = values;
        this.suggestedValues = suggestedValues;
        this.defaultValue = defaultValue;
        this.defaultAmount = defaultAmount;
    }

    /**
     * When Gson creates a Tips through this constructor and then sets the final fields
     * reflectively, a flag missing from the JSON keeps Boolean.FALSE instead of becoming null.
     */
    public Tips() {
        this(Boolean.FALSE,
                Boolean.FALSE,
                null,
                null,
                null,
                null);
    }


    public Boolean getAcceptTips () {
        return acceptTips;
    }

    public Boolean getAcceptTipsRaw() {
        return acceptTipsRaw;
    }

    public Double getDefaultAmount () {
        return defaultAmount;
    }

    public String getDefaultValue () {
        return defaultValue;
    }

    public ArrayList<Double> getSuggestedValues () {
        return suggestedValues;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other instanceof Tips) == false) return false;

        Tips that = (Tips)other;
        // Intrinsics.areEqual treats two nulls as equal, so Tips() equals another Tips() built the
        // same way.
        if (true
                && Intrinsics.areEqual(this.acceptTipsRaw, that.acceptTipsRaw)
                && Intrinsics.areEqual(this.acceptTips, that.acceptTips)
                && Intrinsics.areEqual(this.values, that.values)
                && Intrinsics.areEqual(this.suggestedValues, that.suggestedValues)
                && Intrinsics.areEqual(this.defaultValue, that.defaultValue)
                && Intrinsics.areEqual(this.defaultAmount, that.defaultAmount)
            )
            return true;
        else
            return false;
    }

    public final ArrayList<String> getValues () {
        return values;
    }

    @Override
    public int hashCode() {
        // A null field adds 0. For Tips() each flag hashes as Boolean.FALSE.hashCode() = 1237,
        // giving 1237*31 + 1237 = 39584 before the four null fields each multiply the result by
        // 31.
        var result = ( acceptTipsRaw != null ? acceptTipsRaw.hashCode() : 0 );
        result = 31 * result + ( acceptTips != null ? acceptTips.hashCode() : 0 );
        result = 31 * result + ( values != null ? values.hashCode() : 0 );
        result = 31 * result + ( suggestedValues != null ? suggestedValues.hashCode() : 0 );
        result = 31 * result + ( defaultValue != null ? defaultValue.hashCode() : 0 );
        result = 31 * result + ( defaultAmount != null ? defaultAmount.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString() {
        return "Tips(accept_Tips=" + this.acceptTipsRaw + ", acceptTips=" + this.acceptTips
                + ", values=" + this.values + ", suggestedValues=" + this.suggestedValues
                + ", defaultValue=" + this.defaultValue
                + ", default=" + this.defaultAmount +")";
    }
}
