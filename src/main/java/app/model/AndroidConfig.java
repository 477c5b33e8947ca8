/*
 * Gson-bound holder for an Android criticalVersion number, which stays 0 when the JSON leaves the
 * key out.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class AndroidConfig {
    @SerializedName("criticalVersion")
    private Integer criticalVersion = 0;

    public final Integer getCriticalVersion() {
        return this.criticalVersion;
    }
}
