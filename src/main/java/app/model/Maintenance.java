package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The maintenance notice of the app settings: while enabled the app shows its title and message.
 */
public final class Maintenance {
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }
}
