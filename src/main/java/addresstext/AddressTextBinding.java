package addresstext;

import android.view.View;

/**
 * Holder of layout_card_address_item (layoutType 3), whose root is itself the address text.
 */
public final class AddressTextBinding {
    public final int layoutType;
    public final View root;
    public final View addressText;

    public AddressTextBinding(View root, View addressText, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.addressText = addressText;
    }
}
