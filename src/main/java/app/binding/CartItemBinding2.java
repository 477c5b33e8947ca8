/*
 * Serves two unrelated layouts, the cart item row and the checkout contact form, through one class
 * whose layoutType records which constructor ran. Each constructor fills its own layout's fields
 * and sets every other field to null, so code reading this holder checks layoutType, or knows
 * which layout it inflated, before touching a field. Several fields are second names for one view,
 * and getRoot returns the root of whichever layout was used.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * One holder for two layouts: layout_cart_item (layoutType 0) and fragment_checkout_infos
 * (layoutType 1). Each constructor fills its own layout's views and leaves the other's null.
 */
public final class CartItemBinding2 {
    /**
     * 0 for the cart item row, 1 for the checkout form; no other value is ever set.
     */
    public final int layoutType;
    /**
     * Typed as View because the two roots differ, a NestedScrollView for type 0 and a LinearLayout
     * for type 1, so a caller needing the narrower type casts it.
     */
    public final View root;

    public final ImageView btnDelete;
    public final TextView btnMinus;
    public final TextView btnPlus;
    public final ShapeableImageView itemImg;
    public final LinearLayout layoutInfo;
    public final LinearLayoutCompat layoutModifiers;
    public final LinearLayout layoutQty;
    public final TextView name;
    public final TextView price;
    public final RecyclerView recyclerModifiers;
    public final TextView tvInstruction;
    public final TextView tvQty;
    public final MaterialTextView tvReward;

    public final Button btnSave;
    /**
     * In type 1 loyClubCard holds the same CheckBox as cbxCreateAccount, and edtFirstname and
     * edtLastname hold the same fields as edtFirstName and edtLastName; checking or editing
     * through either name acts on one view.
     */
    public final CheckBox cbxCreateAccount;
    public final CheckBox loyClubCard;
    public final TextInputEditText edtEmail;
    public final TextInputEditText edtFirstName;
    public final TextInputEditText edtFirstname;
    public final TextInputEditText edtLastName;
    public final TextInputEditText edtLastname;
    public final TextInputEditText edtPhone;
    public final TextInputLayout layoutInputEmail;
    public final TextInputLayout layoutInputLastName;
    public final TextInputLayout layoutInputPhone;
    public final TextView lblEmail;
    public final TextView lblFirstName;
    public final TextView lblLastName;
    public final TextView lblPhone;
    public final TextView lblSignup;

    /** root and container are the same view. */
    public CartItemBinding2(NestedScrollView root, ImageView btnDelete, TextView btnMinus, TextView btnPlus,
            ShapeableImageView itemImg, LinearLayout layoutInfo, NestedScrollView container, LinearLayoutCompat layoutModifiers,
            LinearLayout layoutQty, TextView name, TextView price, RecyclerView recyclerModifiers, TextView tvInstruction,
            TextView tvQty, MaterialTextView tvReward) {
        // The container argument is not stored, since it is the same view as root.
        this.layoutType = 0;
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.itemImg = itemImg;
        this.layoutInfo = layoutInfo;
        this.layoutModifiers = layoutModifiers;
        this.layoutQty = layoutQty;
        this.name = name;
        this.price = price;
        this.recyclerModifiers = recyclerModifiers;
        this.tvInstruction = tvInstruction;
        this.tvQty = tvQty;
        this.tvReward = tvReward;
        // Every final field must be assigned in each constructor, so the form's fields are set to
        // null explicitly rather than left out.
        this.btnSave = null;
        this.cbxCreateAccount = null;
        this.loyClubCard = null;
        this.edtEmail = null;
        this.edtFirstName = null;
        this.edtFirstname = null;
        this.edtLastName = null;
        this.edtLastname = null;
        this.edtPhone = null;
        this.layoutInputEmail = null;
        this.layoutInputLastName = null;
        this.layoutInputPhone = null;
        this.lblEmail = null;
        this.lblFirstName = null;
        this.lblLastName = null;
        this.lblPhone = null;
        this.lblSignup = null;
    }

    /**
     * Chosen over the first constructor by its argument types, starting with the LinearLayout root
     * in place of a NestedScrollView.
     */
    public CartItemBinding2(LinearLayout root, Button btnSave, CheckBox cbxCreateAccount, TextInputEditText edtEmail,
            TextInputEditText edtFirstName, TextInputEditText edtLastName, TextInputEditText edtPhone,
            TextInputLayout layoutInputEmail, TextInputLayout layoutInputLastName, TextInputLayout layoutInputPhone,
            TextView lblEmail, TextView lblFirstName, TextView lblLastName, TextView lblPhone, TextView lblSignup) {
        this.layoutType = 1;
        this.root = root;
        this.btnSave = btnSave;
        this.cbxCreateAccount = cbxCreateAccount;
        this.loyClubCard = cbxCreateAccount;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtFirstname = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtLastname = edtLastName;
        this.edtPhone = edtPhone;
        this.layoutInputEmail = layoutInputEmail;
        this.layoutInputLastName = layoutInputLastName;
        this.layoutInputPhone = layoutInputPhone;
        this.lblEmail = lblEmail;
        this.lblFirstName = lblFirstName;
        this.lblLastName = lblLastName;
        this.lblPhone = lblPhone;
        this.lblSignup = lblSignup;
        // The cart row's fields are null here, so reading name or price from a form holder yields
        // null rather than a view.
        this.btnDelete = null;
        this.btnMinus = null;
        this.btnPlus = null;
        this.itemImg = null;
        this.layoutInfo = null;
        this.layoutModifiers = null;
        this.layoutQty = null;
        this.name = null;
        this.price = null;
        this.recyclerModifiers = null;
        this.tvInstruction = null;
        this.tvQty = null;
        this.tvReward = null;
    }

    public View getRoot() {
        return root;
    }
}
