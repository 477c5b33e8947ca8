/*
 * Holds views of several product item layouts in shared fields tagged by layoutType.
 * inflateGridItem and inflateListItem inflate their layouts and look up required children in
 * order; on the first absent child they throw a NullPointerException naming it. The other
 * constructors wrap views from other layouts, with tags fixed at 0, 1, 3, 5 or 9 or, for the two
 * seven-argument forms, supplied by the caller. getRootLayout casts root to RelativeLayout
 * whatever the tag, so it only suits instances whose root really is one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.elpaisa.R;
import slider.pager.ViewFinder;

public final class ProductItemBinding {
    public final int layoutType;
    public final View root;
    public final View imageView;
    public final View contentLayout;
    public final View extraView;
    public final TextView titleText;
    public final View subtitleText;

    public ProductItemBinding(ViewGroup root, View imageView, View contentLayout, View extraView, TextView titleText,
            TextView subtitleText, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.extraView = extraView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks up itemImg, layout_content, placeholder, tvName and tvPrice in that order and tags the
     * result 6. Unlike DialogBinding.inflate, it does not add the view to parent, which only
     * supplies layout params here.
     */
    public static ProductItemBinding inflateGridItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_default_grid_item, parent, false);
        // missingId is advanced before each lookup, so when, say, tvName is absent the message
        // names tvName.
        int missingId = R.id.itemImg;
        ShapeableImageView itemImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.itemImg, view);
        if (itemImage != null) {
            missingId = R.id.layout_content;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_content, view);
            if (contentLayout != null) {
                missingId = R.id.placeholder;
                ImageView placeholder = (ImageView) ViewFinder.findChildViewById(R.id.placeholder, view);
                if (placeholder != null) {
                    missingId = R.id.tvName;
                    TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                    if (nameText != null) {
                        missingId = R.id.tvPrice;
                        TextView priceText = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, view);
                        if (priceText != null) {
                            // These arguments match only the ViewGroup-typed constructor, because
                            // a LinearLayout cannot fill the RelativeLayout slot of the other
                            // seven-argument form: placeholder becomes extraView, tvName titleText
                            // and tvPrice subtitleText.
                            return new ProductItemBinding((RelativeLayout) view, itemImage, contentLayout, placeholder,
                                    nameText, priceText, 6);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Looks up itemImg, tvDescription, tvName and tvPrice and tags the result 7; there is no
     * separate content child.
     */
    public static ProductItemBinding inflateListItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_default_list_item, parent, false);
        int missingId = R.id.itemImg;
        ShapeableImageView itemImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.itemImg, view);
        if (itemImage != null) {
            // The root itself is passed as contentLayout, so root and contentLayout refer to the
            // same RelativeLayout.
            RelativeLayout layout = (RelativeLayout) view;
            missingId = R.id.tvDescription;
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(R.id.tvDescription, view);
            if (descriptionText != null) {
                missingId = R.id.tvName;
                TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                if (nameText != null) {
                    missingId = R.id.tvPrice;
                    TextView priceText = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, view);
                    if (priceText != null) {
                        // These arguments fit both seven-argument constructors, and Java picks the
                        // more specific RelativeLayout form, whose order differs. tvDescription
                        // lands in titleText, tvName in subtitleText and tvPrice in extraView,
                        // unlike the grid item, where tvName is titleText.
                        return new ProductItemBinding(layout, itemImage, layout, descriptionText, nameText, priceText,
                                7);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both inflaters and the type 5 constructor give a RelativeLayout root, so the cast succeeds
     * for them. Type 9 stores an ImageView there, type 1 a Button, type 0 a NestedScrollView and
     * type 3 a LinearLayoutCompat, so for those the cast throws ClassCastException.
     */
    public final RelativeLayout getRootLayout() {
        int type = this.layoutType;
        View root = this.root;
        switch (type) {
            case 5:
                return (RelativeLayout) root;
            case 6:
                return (RelativeLayout) root;
            case 7:
                return (RelativeLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }

    public ProductItemBinding(RelativeLayout root, ImageView imageView, RelativeLayout contentLayout,
            TextView titleText, TextView subtitleText, TextView extraView, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraView = extraView;
    }

    /**
     * Type 9: root is an ImageView, extraView and imageView are ConstraintLayouts, and
     * contentLayout is a TextView.
     */
    public ProductItemBinding(ConstraintLayout extraView, ImageView root, ConstraintLayout imageView,
            TextView titleText, TextView subtitleText, TextView contentLayout) {
        layoutType = 9;
        this.extraView = extraView;
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    public ProductItemBinding(RelativeLayout root, ShapeableImageView imageView, ConstraintLayout extraView,
            ImageView contentLayout, TextView titleText, TextView subtitleText) {
        layoutType = 5;
        this.root = root;
        this.imageView = imageView;
        this.extraView = extraView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Type 1: root is a Button, and both extraView and contentLayout are ConstraintLayouts.
     */
    public ProductItemBinding(ConstraintLayout extraView, Button root, ImageView imageView,
            ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        layoutType = 1;
        this.extraView = extraView;
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Type 0: root and imageView are both NestedScrollViews and contentLayout a SwitchCompat.
     */
    public ProductItemBinding(NestedScrollView root, SwitchCompat contentLayout, ConstraintLayout extraView,
            NestedScrollView imageView, TextView titleText, TextView subtitleText) {
        layoutType = 0;
        this.root = root;
        this.contentLayout = contentLayout;
        this.extraView = extraView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Type 3: contentLayout and extraView are RecyclerViews and subtitleText a SwipeRefreshLayout.
     */
    public ProductItemBinding(LinearLayoutCompat root, LinearLayout imageView, RecyclerView contentLayout,
            RecyclerView extraView, SwipeRefreshLayout subtitleText, TextView titleText) {
        layoutType = 3;
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.extraView = extraView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
