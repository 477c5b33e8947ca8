/*
 * Reads the payment page's url from a navigation Bundle into a map and exposes it through getUrl.
 * Equality, hash code and text form all derive from that one entry.
 */
package app.checkout;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the payment web page sheet: url is required and non-null.
 */
public final class IFrameFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static IFrameFragmentArgs fromBundle(Bundle bundle) {
        IFrameFragmentArgs result = new IFrameFragmentArgs();
        // The class loader is set before any read so the Bundle unparcels its contents with this
        // class's loader.
        bundle.setClassLoader(IFrameFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        // An absent key has already failed above; a key that is present but holds null fails here
        // instead.
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("url", url);
        return result;
    }

    public String getUrl() {
        return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((IFrameFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        // The result is 31 plus the url's hash, or 31 alone if there is no url; for example, a url
        // whose hashCode is 5 gives 36.
        return 31 + (getUrl() != null ? getUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IFrameFragmentArgs{url=" + getUrl() + "}";
    }
}
