/*
 * Holds the special-instruction settings that Gson reads from JSON: whether instructions are
 * accepted, whether they are required, and a text. It also has a public value field. equals,
 * hashCode and toString all cover the same four fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import z8.j_2;

public final class SpecialInstructions {

    @SerializedName("acceptSpecialInstructions")
    private Boolean acceptSpecialInstructions;

    /**
     * Primitive, so it reads as false when the key is missing.
     */
    @SerializedName("isRequired")
    private boolean isRequired;

    @SerializedName("text")
    private String text;

    /**
     * Public and without a SerializedName, so Gson maps it under its own name. Any caller can set
     * it, and doing so changes equals and hashCode.
     */
    public String value;

    public final Boolean getAcceptSpecialInstructions() {
        return this.acceptSpecialInstructions;
    }

    public final boolean getIsRequired() {
        return this.isRequired;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpecialInstructions)) {
            return false;
        }
        SpecialInstructions specialInstructions = (SpecialInstructions) other;
        // Checks the fields in the order acceptSpecialInstructions, text, isRequired, value, which
        // is the same order hashCode folds them.
        if (!j_2.a(this.acceptSpecialInstructions, specialInstructions.acceptSpecialInstructions)) {
            return false;
        }
        if (!j_2.a(this.text, specialInstructions.text)) {
            return false;
        }
        if (this.isRequired != specialInstructions.isRequired) {
            return false;
        }
        if (!j_2.a(this.value, specialInstructions.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean accept = this.acceptSpecialInstructions;
        int withAccept = (accept == null ? 0 : accept.hashCode()) * 31;
        String text = this.text;
        int withText = (withAccept + (text == null ? 0 : text.hashCode())) * 31;
        // isRequired counts as 1 or 0. With the other three fields null and isRequired true,
        // withAccept and withText are 0, withRequired is (0+1)*31 = 31, and the result is 31.
        int required = this.isRequired ? 1 : 0;
        int withRequired = (withText + required) * 31;
        String value = this.value;
        return withRequired + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Boolean accept = this.acceptSpecialInstructions;
        String text = this.text;
        boolean required = this.isRequired;
        String value = this.value;
        StringBuilder sb = new StringBuilder("SpecialInstructions(acceptSpecialInstructions=");
        sb.append(accept);
        sb.append(", text=");
        sb.append(text);
        // The label reads required, not isRequired.
        sb.append(", required=");
        sb.append(required);
        sb.append(", value=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
