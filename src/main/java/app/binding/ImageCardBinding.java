/*
 * Holds a card's ConstraintLayout root, one ShapeableImageView and two TextViews. The two
 * constructors differ only in whether the image or the title comes second. Both fill the same four
 * fields, so callers see the same shape either way.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageCardBinding {
    public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView imgView,
                             @NonNull TextView title, @NonNull TextView tv) {
        this.root = root;
        this.imageView = imgView;
        this.titleText = title;
        this.descriptionText = tv;
    }

    /**
     * Taking a TextView before the ShapeableImageView is what tells this constructor apart from
     * the first one at the call site.
     */
    public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
                             @NonNull ShapeableImageView badgeImage,
                             @NonNull TextView descriptionText) {
        this.root = root;
        this.titleText = titleText;
        this.imageView = badgeImage;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView titleText;
}
