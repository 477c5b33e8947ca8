/*
 * Holds the views of the sign-up form. Birthday, email, first name, last name, password, phone and
 * repeated password each have an edit field and a TextInputLayout of the matching name; there are
 * also the sign-up button and the labels. The constructor stores each argument once, then gives
 * five edit fields shorter second names. Nothing is looked up or validated here.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_signup. root and scrollView are the same view; the input fields are also
 * readable under the names the submit handler uses (nameInput, emailInput, ...).
 */
public final class SignUpBinding {
    /**
     * rootView is the only root field here; there is no separate root field, and getRoot() returns
     * rootView.
     */
    public final NestedScrollView rootView;
    public final Button btnSignUp;
    public final TextInputEditText edtBirthday;
    public final TextInputEditText edtEmail;
    public final TextInputEditText edtFirstName;
    public final TextInputEditText edtLastName;
    public final TextInputEditText edtPassword;
    public final TextInputEditText edtPhone;
    public final TextInputEditText edtRePassword;
    public final TextInputLayout layoutInputBirthday;
    public final TextInputLayout layoutInputEmail;
    public final TextInputLayout layoutInputFirstName;
    public final TextInputLayout layoutInputLastName;
    public final TextInputLayout layoutInputPassword;
    public final TextInputLayout layoutInputPhone;
    public final TextInputLayout layoutInputRePassword;
    /**
     * scrollView comes from its own constructor argument, so it is the same view as rootView only
     * if the caller passes the same object for both.
     */
    public final NestedScrollView scrollView;
    public final TextView lblBirthDay;
    public final TextView lblSignup;
    public final TextView tvSignIn;
    /**
     * nameInput is edtFirstName alone; the last name has no second name and must be read from
     * edtLastName.
     */
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    /**
     * phoneInput is edtPhone; the birthday field has no second name.
     */
    public final TextInputEditText phoneInput;
    /**
     * passwordInput is edtPassword, while passwordField is edtRePassword, the repeated entry, so
     * the two names refer to different fields.
     */
    public final TextInputEditText passwordInput;
    public final TextInputEditText passwordField;

    public SignUpBinding(NestedScrollView rootView, Button btnSignUp, TextInputEditText edtBirthday,
            TextInputEditText edtEmail, TextInputEditText edtFirstName, TextInputEditText edtLastName,
            TextInputEditText edtPassword, TextInputEditText edtPhone, TextInputEditText edtRePassword,
            TextInputLayout layoutInputBirthday, TextInputLayout layoutInputEmail, TextInputLayout layoutInputFirstName,
            TextInputLayout layoutInputLastName, TextInputLayout layoutInputPassword, TextInputLayout layoutInputPhone,
            TextInputLayout layoutInputRePassword, NestedScrollView scrollView, TextView lblBirthDay, TextView lblSignup,
            TextView tvSignIn) {
        this.rootView = rootView;
        this.btnSignUp = btnSignUp;
        this.edtBirthday = edtBirthday;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtPassword = edtPassword;
        this.edtPhone = edtPhone;
        this.edtRePassword = edtRePassword;
        this.layoutInputBirthday = layoutInputBirthday;
        this.layoutInputEmail = layoutInputEmail;
        this.layoutInputFirstName = layoutInputFirstName;
        this.layoutInputLastName = layoutInputLastName;
        this.layoutInputPassword = layoutInputPassword;
        this.layoutInputPhone = layoutInputPhone;
        this.layoutInputRePassword = layoutInputRePassword;
        this.scrollView = scrollView;
        this.lblBirthDay = lblBirthDay;
        this.lblSignup = lblSignup;
        this.tvSignIn = tvSignIn;
        this.nameInput = edtFirstName;
        this.emailInput = edtEmail;
        this.phoneInput = edtPhone;
        this.passwordInput = edtPassword;
        this.passwordField = edtRePassword;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
