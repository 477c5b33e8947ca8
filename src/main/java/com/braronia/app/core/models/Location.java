/*
 * Location model that extends ApiLocation with a distance and a current flag.
 * Companion.fromApiLocation copies a fixed set of ApiLocation properties into a new Location, and
 * billingAddressRequired defers to the fraud tools.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Location extends ApiLocation {

    public final static Companion Companion = new Companion(null);
    public static final String CURRENT = "current";
    /**
     * Neither has a serialized-name annotation; distance is null and current false until set.
     */
    private Double distance;
    private boolean current;

    /**
     * False when the location has no fraud tools; otherwise the fraud tools decide.
     */
    public final boolean billingAddressRequired() {
        boolean required;
        FraudTools fraudTools = getFraudTools();
        if (fraudTools != null) {
            required = fraudTools.billingAddressRequired();
        } else {
            required = false;
        }
        return required;
    }

    public final boolean getCurrent() {
        return this.current;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final void setCurrent(boolean current) {
        this.current = current;
    }

    public final void setDistance(Double distance) {
        this.distance = distance;
    }

    public final static class Companion {

        /**
         * Throws on a null apiLocation. Only the properties set below are copied; any other
         * ApiLocation property keeps Location's default, and distance and current stay null and
         * false, so a new property needs its own line here.
         */
        public final Location fromApiLocation(ApiLocation apiLocation) {
            Intrinsics.checkNotNullParameter(apiLocation, "apiLocation");
            Location location = new Location();
            location.setUuid(apiLocation.getUuid());
            location.setMenus(apiLocation.getMenus());
            location.setMerchantPubKey(apiLocation.getMerchantPubKey());
            location.setMerchantId(apiLocation.getMerchantId());
            location.setName(apiLocation.getName());
            location.setDescription(apiLocation.getDescription());
            location.setLink(apiLocation.getLink());
            location.setAddress(apiLocation.getAddress());
            location.setPhone(apiLocation.getPhone());
            location.setContactEmail(apiLocation.getContactEmail());
            location.setLat(apiLocation.getLat());
            location.setLng(apiLocation.getLng());
            location.setEnabled(apiLocation.getEnabled());
            location.setFraudTools(apiLocation.getFraudTools());
            location.setOnDemandDeliveriesEnabled(apiLocation.getOnDemandDeliveriesEnabled());
            location.setOnDemandDeliveriesLabel(apiLocation.getOnDemandDeliveriesLabel());
            location.setTimeZone(apiLocation.getTimeZone());
            return location;
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
