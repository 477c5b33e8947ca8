/*
 * Holds three address-validation flags parsed by Gson and combines them into one answer in
 * billingAddressRequired.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FraudTools {

    public static final String STREET_ADDRESS_MATCH = "validateStreetAddressMatch";
    public static final String STREET_ADDRESS_PROVIDED = "validateStreetAddressProvided";
    public static final String STREET_ADDRESS_VERIFIED = "validateStreetAddressVerified";

    public static final Companion Companion = new Companion(null);

    /**
     * All three flags default to FALSE when their keys are missing, but a JSON null or a setter
     * call with null can still leave them null.
     */
    @SerializedName("validateStreetAddressMatch")
    private Boolean validateStreetAddressMatch = Boolean.FALSE;
    @SerializedName("validateStreetAddressProvided")
    private Boolean validateStreetAddressProvided = Boolean.FALSE;
    @SerializedName("validateStreetAddressVerified")
    private Boolean validateStreetAddressVerified = Boolean.FALSE;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * True when at least one flag is exactly TRUE, with null and FALSE both counting as unset. For
     * example, Match null, Provided FALSE and Verified TRUE gives true, while three nulls give
     * false. areEqual keeps the test null-safe, so no flag is unboxed.
     */
    public final boolean billingAddressRequired() {
        return Intrinsics.areEqual(this.validateStreetAddressMatch, Boolean.TRUE) || Intrinsics.areEqual(this.validateStreetAddressProvided, Boolean.TRUE) || Intrinsics.areEqual(this.validateStreetAddressVerified, Boolean.TRUE);
    }

    public final Boolean getValidateStreetAddressMatch() {
        return this.validateStreetAddressMatch;
    }

    public final Boolean getValidateStreetAddressProvided() {
        return this.validateStreetAddressProvided;
    }

    public final Boolean getValidateStreetAddressVerified() {
        return this.validateStreetAddressVerified;
    }

    public final void setValidateStreetAddressMatch(Boolean validateStreetAddressMatch) {
        this.validateStreetAddressMatch = validateStreetAddressMatch;
    }

    public final void setValidateStreetAddressProvided(Boolean validateStreetAddressProvided) {
        this.validateStreetAddressProvided = validateStreetAddressProvided;
    }

    public final void setValidateStreetAddressVerified(Boolean validateStreetAddressVerified) {
        this.validateStreetAddressVerified = validateStreetAddressVerified;
    }
}
