/*
 * Holds the image-item row's views and a layout type number, all set once by the constructor;
 * getRoot gives the RelativeLayout the row inflates to.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holder of layout_special_item_with_image (layoutType 11); root and container are the same view.
 */
public final class SpecialImageBinding {
    public final int layoutType;
    public final RelativeLayout root;
    public final View container;
    public final ShapeableImageView itemImg;
    public final TextView tvName;

    /**
     * Each argument is stored unchecked; layoutType comes last, after the views, and is kept only
     * as a number for callers to compare.
     */
    public SpecialImageBinding(RelativeLayout root, View container, ShapeableImageView itemImg, TextView tvName, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.container = container;
        this.itemImg = itemImg;
        this.tvName = tvName;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
