/*
 * Name and value string pair serialized by Gson and filled only through setters; OrderRequest
 * sends a list of these under the metainfo key.
 */
package app.checkout.payload;

import com.google.gson.annotations.SerializedName;

public final class KeyValue {

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "value")
    private String value;
}
