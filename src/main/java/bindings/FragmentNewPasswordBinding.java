/*
 * Groups the new-password screen's views with a layout type number. The constructor stores each
 * view and the type, and getRoot returns the scroll view that wraps the form.
 */
package bindings;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_new_password (layoutType 2).
 */
public final class FragmentNewPasswordBinding {
    /**
     * Taken as the constructor's last argument and kept unchanged; nothing in this class reads it
     * or checks it against the views it holds.
     */
    public final int layoutType;
    public final ScrollView root;
    public final Button btnSave;
    public final TextInputEditText edtNewPassword;
    public final TextInputEditText edtRePassword;
    public final TextView lblNewPswrd;
    public final TextView lblReNewPswrd;

    public FragmentNewPasswordBinding(ScrollView root, Button btnSave, TextInputEditText edtNewPassword,
            TextInputEditText edtRePassword, TextView lblNewPswrd, TextView lblReNewPswrd, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.btnSave = btnSave;
        this.edtNewPassword = edtNewPassword;
        this.edtRePassword = edtRePassword;
        this.lblNewPswrd = lblNewPswrd;
        this.lblReNewPswrd = lblReNewPswrd;
    }

    public ScrollView getRoot() {
        return root;
    }
}
