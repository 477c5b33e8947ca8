/*
 * Holds the locations list and the settings object read from the JSON keys "locations" and
 * "settings", and exposes both through getters that return the stored fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.ApiLocation;

import java.util.ArrayList;

public final class BrandedApp {
    @SerializedName("locations")
    private ArrayList<ApiLocation> locations;
    @SerializedName("settings")
    private AppConfig settings;

    public final AppConfig getSettings() {
        return settings;
    }

    public final ArrayList<ApiLocation> getLocations() {
        return locations;
    }

}
