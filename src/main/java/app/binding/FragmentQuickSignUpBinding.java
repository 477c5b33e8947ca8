/*
 * Holds the views of a sign-up form: a root, a collapsed layout and a form layout, the sign-up
 * button, six text inputs and five input layouts. Unlike most holders here, every field gets its
 * own constructor argument and none is an alias. getRoot returns the root as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the quick sign-up form (QuickSignUpFragment): the collapsed header, the form and its
 * inputs.
 */
public final class FragmentQuickSignUpBinding {
    public final View root;
    /**
     * layoutCollapsed and layoutSignUpForm are typed View, so callers can toggle visibility
     * directly but must cast for any container-specific method.
     */
    public final View layoutCollapsed;
    public final View layoutSignUpForm;
    public final Button btnSignUp;
    public final TextInputEditText edtFirstName;
    public final TextInputEditText edtLastName;
    public final TextInputEditText edtEmail;
    public final TextInputEditText edtPhone;
    /**
     * edtBirthDate has no matching TextInputLayout field. The five input layouts below pair with
     * first name, last name, email, phone and password only.
     */
    public final TextInputEditText edtBirthDate;
    public final TextInputEditText edtPassword;
    public final TextInputLayout layoutInputFirstName;
    public final TextInputLayout layoutInputLastName;
    public final TextInputLayout layoutInputEmail;
    public final TextInputLayout layoutInputPhone;
    public final TextInputLayout layoutInputPassword;

    /**
     * Stores every argument unchecked in the field of the same name. The six TextInputEditText
     * arguments are interchangeable to the compiler, so their order here must match the order the
     * caller passes them.
     */
    public FragmentQuickSignUpBinding(View root, View layoutCollapsed, View layoutSignUpForm, Button btnSignUp, TextInputEditText edtFirstName,
            TextInputEditText edtLastName, TextInputEditText edtEmail, TextInputEditText edtPhone,
            TextInputEditText edtBirthDate, TextInputEditText edtPassword, TextInputLayout layoutInputFirstName,
            TextInputLayout layoutInputLastName, TextInputLayout layoutInputEmail, TextInputLayout layoutInputPhone,
            TextInputLayout layoutInputPassword) {
        this.root = root;
        this.layoutCollapsed = layoutCollapsed;
        this.layoutSignUpForm = layoutSignUpForm;
        this.btnSignUp = btnSignUp;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtEmail = edtEmail;
        this.edtPhone = edtPhone;
        this.edtBirthDate = edtBirthDate;
        this.edtPassword = edtPassword;
        this.layoutInputFirstName = layoutInputFirstName;
        this.layoutInputLastName = layoutInputLastName;
        this.layoutInputEmail = layoutInputEmail;
        this.layoutInputPhone = layoutInputPhone;
        this.layoutInputPassword = layoutInputPassword;
    }

    /**
     * Returns root typed as View; a caller needing the concrete layout class must cast.
     */
    public View getRoot() {
        return root;
    }
}
