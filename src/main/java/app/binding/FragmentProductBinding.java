/*
 * Holds the views of the product detail screen. The constructor stores its 23 arguments, then sets
 * thirteen more fields to those same views under second names. The views come as two parallel
 * sets: btnMinus, btnPlus, tvQty and layoutBottomNoModifiers, and their "2" twins with
 * layoutBottomWithModifiers. The alias names map "hidden" onto the second set. getRoot returns the
 * root LinearLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_item (product detail).
 */
public final class FragmentProductBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnAddToCart;
    public final MaterialButton btnAddToCart2;
    public final ImageView btnAddToCartHidden;
    public final ImageView btnAddToCartHidden2;
    public final MaterialButton btnMinus;
    public final MaterialButton btnMinus2;
    public final MaterialButton btnPlus;
    public final MaterialButton btnPlus2;
    public final EditText edtInstructions;
    /**
     * btnAddToCart2, btnAddToCartHidden, btnAddToCartHidden2, frameImage, placeholder, slider and
     * the three text views above tvQty have no alias. They are reachable only by these names.
     */
    public final FrameLayout frameImage;
    public final LinearLayout layoutBottomNoModifiers;
    public final LinearLayout layoutBottomWithModifiers;
    public final LinearLayout layoutInstructions;
    public final NestedScrollView layoutScroll;
    public final ImageView placeholder;
    public final RecyclerView recyclerModifierGroup;
    public final SliderLayout slider;
    public final TextView tvDescription;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvQty;
    public final MaterialTextView tvQty2;
    /**
     * Fields from here to quantityHiddenText get no constructor argument of their own; each is set
     * to a view already passed in.
     */
    public final LinearLayout root;
    public final MaterialButton addToCartButton;
    /**
     * addToCartContainer is typed LinearLayout because it is the root view itself, not a bottom
     * bar. Hiding it hides the whole screen.
     */
    public final LinearLayout addToCartContainer;
    public final LinearLayout addToCartLayout;
    public final LinearLayout addToCartHiddenLayout;
    public final MaterialButton decrementButton;
    public final MaterialButton decrementHiddenButton;
    public final MaterialButton incrementButton;
    public final MaterialButton incrementHiddenButton;
    public final EditText instructionsInput;
    public final RecyclerView modifierGroupsContainer;
    public final TextView quantityText;
    public final MaterialTextView quantityHiddenText;

    /**
     * Stores each argument unchecked under its own name. Nine arguments share the MaterialButton
     * type and several share LinearLayout, so a swapped pair compiles and shows up only as buttons
     * acting on the wrong set.
     */
    public FragmentProductBinding(LinearLayout rootView, MaterialButton btnAddToCart, MaterialButton btnAddToCart2, ImageView btnAddToCartHidden, ImageView btnAddToCartHidden2, MaterialButton btnMinus, MaterialButton btnMinus2, MaterialButton btnPlus, MaterialButton btnPlus2, EditText edtInstructions, FrameLayout frameImage, LinearLayout layoutBottomNoModifiers, LinearLayout layoutBottomWithModifiers, LinearLayout layoutInstructions, NestedScrollView layoutScroll, ImageView placeholder, RecyclerView recyclerModifierGroup, SliderLayout slider, TextView tvDescription, TextView tvName, TextView tvPrice, TextView tvQty, MaterialTextView tvQty2) {
        this.rootView = rootView;
        this.btnAddToCart = btnAddToCart;
        this.btnAddToCart2 = btnAddToCart2;
        this.btnAddToCartHidden = btnAddToCartHidden;
        this.btnAddToCartHidden2 = btnAddToCartHidden2;
        this.btnMinus = btnMinus;
        this.btnMinus2 = btnMinus2;
        this.btnPlus = btnPlus;
        this.btnPlus2 = btnPlus2;
        this.edtInstructions = edtInstructions;
        this.frameImage = frameImage;
        this.layoutBottomNoModifiers = layoutBottomNoModifiers;
        this.layoutBottomWithModifiers = layoutBottomWithModifiers;
        this.layoutInstructions = layoutInstructions;
        this.layoutScroll = layoutScroll;
        this.placeholder = placeholder;
        this.recyclerModifierGroup = recyclerModifierGroup;
        this.slider = slider;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvQty = tvQty;
        this.tvQty2 = tvQty2;
        this.root = rootView;
        this.addToCartButton = btnAddToCart;
        // Same object as root and rootView.
        this.addToCartContainer = rootView;
        // The plain names go to the no-modifiers set: addToCartLayout is layoutBottomNoModifiers,
        // and decrementButton, incrementButton and quantityText below are btnMinus, btnPlus and
        // tvQty.
        this.addToCartLayout = layoutBottomNoModifiers;
        // The "Hidden" names go to the with-modifiers set: this layout, plus btnMinus2, btnPlus2
        // and tvQty2 below. Code that toggles one set therefore uses one naming scheme throughout.
        this.addToCartHiddenLayout = layoutBottomWithModifiers;
        this.decrementButton = btnMinus;
        this.decrementHiddenButton = btnMinus2;
        this.incrementButton = btnPlus;
        this.incrementHiddenButton = btnPlus2;
        this.instructionsInput = edtInstructions;
        this.modifierGroupsContainer = recyclerModifierGroup;
        this.quantityText = tvQty;
        // quantityHiddenText is a MaterialTextView because tvQty2 is typed that way, while
        // quantityText is a plain TextView.
        this.quantityHiddenText = tvQty2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
