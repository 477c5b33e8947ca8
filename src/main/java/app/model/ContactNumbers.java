/*
 * Holds three contact values that Gson fills from the JSON keys primaryNumber, secondaryNumber and
 * tertiaryNumber. The class has no setters and no constructor arguments, so values arrive only
 * through deserialization, and each getter hands its field back unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The merchant's contact details and legal pages ("legalPages" of the app settings).
 */
public final class ContactNumbers implements LegalInfo {
    /**
     * A key missing from the JSON leaves its field null, so any getter here may return null.
     */
    @SerializedName("primaryNumber")
    private String primaryNumber;
    @SerializedName("secondaryNumber")
    private String secondaryNumber;
    @SerializedName("tertiaryNumber")
    private String tertiaryNumber;

    public final String getPrimaryNumber() {
        return this.primaryNumber;
    }

    public final String getSecondaryNumber() {
        return this.secondaryNumber;
    }

    public final String getTertiaryNumber() {
        return this.tertiaryNumber;
    }

    @Override
    public final String getPrimaryPage() {
        return this.primaryNumber;
    }

    @Override
    public final String getSecondaryPage() {
        return this.secondaryNumber;
    }

    @Override
    public final String getTertiaryPage() {
        return this.tertiaryNumber;
    }
}
