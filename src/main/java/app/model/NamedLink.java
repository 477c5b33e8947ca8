/*
 * Holds a name, a link and an image URL read from JSON. Getters expose the name and the image URL.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class NamedLink{
    @SerializedName("name")
    private String name;
    @SerializedName("link")
    private String link;
    @SerializedName("imageUrl")
    private String imageUrl;

    public final String getImageUrl(){
        return imageUrl;
    }

    public final String getName(){
        return name;
    }
}
