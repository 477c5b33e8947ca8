/*
 * Holds the views of the profile editor and exposes several of them under a second name. The
 * constructor takes fourteen views and then copies six of them into seven alias fields, so every
 * name for a field refers to the same view, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_edit_profile.
 */
public final class FragmentEditProfileBinding {
    public final LinearLayout rootView;
    public final ImageView btnClose;
    public final Button btnSave;
    public final TextInputEditText edtBirthday;
    public final TextInputEditText edtEmail;
    public final TextInputEditText edtFirstName;
    public final TextInputEditText edtLastName;
    public final TextInputEditText edtPhone;
    public final TextInputLayout layoutEdtEmail;
    public final TextInputLayout layoutEdtFirstName;
    public final TextInputLayout layoutEdtLastName;
    public final TextInputLayout layoutInputBirthday;
    public final TextInputLayout layoutInputPhone;
    public final ImageView lblVerified;
    /**
     * birthDay, email, firstName, lastName, phone and phoneEdit are the edit texts again, with
     * edtPhone reachable under three names; writing text through any of them changes the one
     * field.
     */
    public final TextInputEditText birthDay;
    public final TextInputEditText email;
    public final TextInputEditText firstName;
    public final TextInputEditText lastName;
    public final TextInputEditText phone;
    public final TextInputEditText phoneEdit;
    /**
     * tvViewVerify is lblVerified, an ImageView under both names.
     */
    public final ImageView tvViewVerify;

    public FragmentEditProfileBinding(LinearLayout rootView, ImageView btnClose, Button btnSave, TextInputEditText edtBirthday, TextInputEditText edtEmail, TextInputEditText edtFirstName, TextInputEditText edtLastName, TextInputEditText edtPhone, TextInputLayout layoutEdtEmail, TextInputLayout layoutEdtFirstName, TextInputLayout layoutEdtLastName, TextInputLayout layoutInputBirthday, TextInputLayout layoutInputPhone, ImageView lblVerified) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.edtBirthday = edtBirthday;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtPhone = edtPhone;
        this.layoutEdtEmail = layoutEdtEmail;
        this.layoutEdtFirstName = layoutEdtFirstName;
        this.layoutEdtLastName = layoutEdtLastName;
        this.layoutInputBirthday = layoutInputBirthday;
        this.layoutInputPhone = layoutInputPhone;
        this.lblVerified = lblVerified;
        // The alias fields are not parameters; they are set from the arguments just stored, so
        // they can never point at different views than the edt fields.
        this.birthDay = edtBirthday;
        this.email = edtEmail;
        this.firstName = edtFirstName;
        this.lastName = edtLastName;
        this.phone = edtPhone;
        this.phoneEdit = edtPhone;
        this.tvViewVerify = lblVerified;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
