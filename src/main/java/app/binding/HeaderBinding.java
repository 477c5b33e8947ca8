/*
 * Keeps the root LinearLayoutCompat of a header together with its title and subtitle TextViews,
 * each set once by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class HeaderBinding {
    public HeaderBinding(@NonNull LinearLayoutCompat root,
                          @NonNull TextView titleText,
                          @NonNull TextView subtitleText,
                          int variant) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
}
