/*
 * Holds the views of one modifier row: a checkbox, name and price text, and a quantity group with
 * minus, plus and a count. Each field gets its own argument and none is an alias; getRoot returns
 * the row's LinearLayout.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Views of layout_modifier_item (one modifier of a group on the product screen).
 */
public final class LayoutModifierItemBinding {
    public final LinearLayout rootView;
    /**
     * btnMinus is a plain Button while btnPlus is a MaterialButton. Code that styles both alike
     * can rely only on Button methods, which MaterialButton inherits.
     */
    public final Button btnMinus;
    public final MaterialButton btnPlus;
    public final MaterialCheckBox cbxModifier;
    public final LinearLayout layoutQty;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvQty;

    /**
     * Stores each argument unchecked; tvName, tvPrice and tvQty share a type, so their order must
     * match the caller's.
     */
    public LayoutModifierItemBinding(LinearLayout rootView, Button btnMinus, MaterialButton btnPlus, MaterialCheckBox cbxModifier, LinearLayout layoutQty, TextView tvName, TextView tvPrice, TextView tvQty) {
        this.rootView = rootView;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.cbxModifier = cbxModifier;
        this.layoutQty = layoutQty;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvQty = tvQty;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
