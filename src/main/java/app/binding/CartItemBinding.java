/*
 * Holds seven views of one of several layouts under a fixed set of generic field names. The
 * layoutType number records which constructor filled them. Each of the five constructors takes
 * views of different types and maps them onto logo, container, label, title, layout, btnAddToCart
 * and btnMore in its own order, so what a field holds depends on layoutType. The static bind
 * method looks up five child views of a given root, throws if any is missing, and builds an
 * instance through the ConstraintLayout constructor, which sets layoutType 3. getRoot returns the
 * `layout` field cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.elpaisa.R;
import slider.pager.ViewFinder;

public final class CartItemBinding {

    /**
     * Each constructor sets this to a fixed number from 0 to 4, matching the comment above it.
     * Only getRoot reads it, and there both branches do the same thing.
     */
    public final int layoutType;
    /**
     * Fields are typed View, or TextView for btnAddToCart, because each constructor stores a
     * different widget type in the same slot. For example, btnAddToCart holds a title TextView in
     * layouts 0 and 1, and the view with id btnAddToCart when built by bind.
     */
    public final View logo;
    public final View container;
    public final TextView btnAddToCart;
    public final View btnMore;
    public final View label;
    public final View title;
    public final View layout;

    // ===== Constructores (uno por layout XML) =====

    // Literal 0
    public CartItemBinding(@NonNull RelativeLayout root,
                                 @NonNull MaterialButton continueButton,
                                 @NonNull LinearLayout emptyState,
                                 @NonNull NestedScrollView globalScroll,
                                 @NonNull RecyclerView itemsList,
                                 @NonNull TextView title,
                                 @NonNull TextView closeButton) {
        // Layout 0 puts the RelativeLayout root into logo and the scroll view into label, so code
        // reading logo for this layout gets the root, not an image.
        this.layoutType = 0;
        this.logo = root;
        this.container = continueButton;
        this.layout = emptyState;
        this.label = globalScroll;
        this.title = itemsList;
        this.btnAddToCart = title;
        this.btnMore = closeButton;
    }

    // Literal 1
    public CartItemBinding(@NonNull NestedScrollView main,
                                 @NonNull Button confirmButton,
                                 @NonNull TextInputEditText proInput,
                                 @NonNull TextInputLayout proLayout,
                                 @NonNull NestedScrollView scrollView,
                                 @NonNull TextView title,
                                 @NonNull TextView timeButton) {
        // Layout 1 stores the NestedScrollView passed as main in label and the second scroll view
        // in title. The confirm Button goes into logo.
        this.layoutType = 1;
        this.label = main;
        this.logo = confirmButton;
        this.container = proInput;
        this.layout = proLayout;
        this.title = scrollView;
        this.btnAddToCart = title;
        this.btnMore = timeButton;
    }

    // Literal 2
    public CartItemBinding(@NonNull LinearLayout root,
                                 @NonNull ImageView codVerificationImage,
                                 @NonNull MaterialRadioButton codeVerificationView,
                                 @NonNull MaterialRadioButton resendView,
                                 @NonNull MaterialRadioButton stepOneLayout,
                                 @NonNull RadioGroup stepStepLayout,
                                 @NonNull TextView logoVerificationView) {
        // Layout 2 keeps its LinearLayout root in `layout`, which is the field getRoot casts. The
        // RadioGroup ends up in btnMore.
        this.layoutType = 2;
        this.layout = root;
        this.logo = codVerificationImage;
        this.container = codeVerificationView;
        this.label = resendView;
        this.title = stepOneLayout;
        this.btnMore = stepStepLayout;
        this.btnAddToCart = logoVerificationView;
    }

    // Literal 3
    public CartItemBinding(@NonNull ConstraintLayout root,
                                 @NonNull ConstraintLayout mainContainer,
                                 @NonNull TextView vm,
                                 @NonNull TextView codeTextView,
                                 @NonNull ShapeableImageView emailTextView,
                                 @NonNull TextView nicknameTextView,
                                 @NonNull TextView phoneTextView) {
        // Layout 3 is the one bind uses. bind passes the same ConstraintLayout as both root and
        // mainContainer, so logo and container refer to one view.
        this.layoutType = 3;
        this.logo = root;
        this.container = mainContainer;
        this.btnAddToCart = vm;
        this.btnMore = codeTextView;
        this.layout = emailTextView;
        this.label = nicknameTextView;
        this.title = phoneTextView;
    }

    // Literal 4
    public CartItemBinding(@NonNull LinearLayout root,
                                 @NonNull ImageView imageView13,
                                 @NonNull TextView label8,
                                 @NonNull TextView label6,
                                 @NonNull TextView label10,
                                 @NonNull TextView labelDiscount,
                                 @NonNull TextView labelName) {
        // Layout 4 also keeps its LinearLayout root in `layout`. The four label TextViews are
        // spread over btnAddToCart, btnMore, container and label.
        this.layoutType = 4;
        this.layout = root;
        this.logo = imageView13;
        this.btnAddToCart = label8;
        this.btnMore = label6;
        this.container = label10;
        this.label = labelDiscount;
        this.title = labelName;
    }

    /**
     * Casts the given view to ConstraintLayout before any lookup, so a root of another class
     * throws ClassCastException at once. The children are then fetched by id in a fixed order, and
     * the first missing one ends the method.
     */
    @NonNull
    public static CartItemBinding bind(@NonNull View view) {
        // Verificar la raíz
        ConstraintLayout root = (ConstraintLayout) view;

        // btnAddToCart (TextView)
        int id = R.id.btnAddToCart;
        // `id` is reassigned before each lookup so the error message names the resource just
        // searched for. getResourceName turns that integer id into its full resource name.
        TextView btnAddToCart = (TextView) ViewFinder.findRequiredView(R.id.btnAddToCart, view);
        if (btnAddToCart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // btnMore (TextView)
        id = R.id.btnMore;
        TextView btnMore = (TextView) ViewFinder.findRequiredView(R.id.btnMore, view);
        if (btnMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // itemImg (ShapeableImageView)
        id = R.id.itemImg;
        ShapeableImageView itemImg = (ShapeableImageView) ViewFinder.findRequiredView(R.id.itemImg, view);
        if (itemImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // lbl_free_item (TextView)
        id = R.id.lbl_free_item;
        // The child with id lbl_free_item ends up in the label field, and tvName in title.
        TextView labelFreeItem = (TextView) ViewFinder.findRequiredView(R.id.lbl_free_item, view);
        if (labelFreeItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // tvName (TextView)
        id = R.id.tvName;
        TextView tvName = (TextView) ViewFinder.findRequiredView(R.id.tvName, view);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The argument types (ConstraintLayout, ConstraintLayout, TextView, TextView,
        // ShapeableImageView, TextView, TextView) select the layout 3 constructor. The result
        // therefore has layoutType 3, with itemImg stored in `layout`.
        return new CartItemBinding(root, root, btnAddToCart, btnMore, itemImg, labelFreeItem, tvName);
    }
    /**
     * Both switch branches return the same cast, so layoutType has no effect on the result.
     * Callers need `layout` to hold a LinearLayout, which is what the layout 0, 2 and 4
     * constructors store there.
     */
    @NonNull
    public final LinearLayout getRoot() {
        switch (layoutType) {
            case 2:
                return (LinearLayout) layout;
            default:
                return (LinearLayout) layout;
        }
    }
}
