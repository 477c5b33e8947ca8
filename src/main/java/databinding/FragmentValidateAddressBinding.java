/*
 * Holds the validate-address layout's frame root and its save button, both set only by the
 * constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Views of fragment_validate_address (the map is a child fragment).
 */
public final class FragmentValidateAddressBinding {
    public final FrameLayout rootView;
    public final Button btnSave;

    public FragmentValidateAddressBinding(FrameLayout rootView, Button btnSave) {
        this.rootView = rootView;
        this.btnSave = btnSave;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
