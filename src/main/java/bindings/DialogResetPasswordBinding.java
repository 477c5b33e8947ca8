/*
 * Holds the reset-password form's views as final fields filled once by the constructor. The caller
 * looks each view up and passes it in, and getRoot hands back the outer layout for the fragment to
 * show.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_reset_password.
 */
public final class DialogResetPasswordBinding {
    public final LinearLayout rootView;
    public final ImageView btnClose;
    public final Button btnSendLink;
    public final TextInputEditText edtEmail;
    public final TextInputLayout layoutEmail;
    public final LinearLayout layoutSendLink;
    public final TextView lblEmail;
    public final TextView lblReset;
    /**
     * Not a constructor argument: it is set to the same LinearLayout as rootView, so root and
     * rootView name one view.
     */
    public final LinearLayout root;

    /**
     * Arguments are stored in the order given, without checks; a null view stays null in its
     * field.
     */
    public DialogResetPasswordBinding(LinearLayout rootView, ImageView btnClose, Button btnSendLink, TextInputEditText edtEmail, TextInputLayout layoutEmail, LinearLayout layoutSendLink, TextView lblEmail, TextView lblReset) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSendLink = btnSendLink;
        this.edtEmail = edtEmail;
        this.layoutEmail = layoutEmail;
        this.layoutSendLink = layoutSendLink;
        this.lblEmail = lblEmail;
        this.lblReset = lblReset;
        this.root = rootView;
    }

    /**
     * Returns rootView, which is the same object as root.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
