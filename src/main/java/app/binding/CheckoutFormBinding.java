/*
 * Holds the views of a checkout form in final fields: address, postal code, card, save checkbox
 * and state-selection inputs. A single constructor fills them once by copying its arguments.
 * stateSelector holds another binding object, a FragmentFaqsBinding, not a view.
 */
package app.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braintreepayments.cardform.view.CardForm;
import com.braintreepayments.cardform.view.PostalCodeEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.widgets.AddressEditText;

public final class CheckoutFormBinding {
    public CheckoutFormBinding(@NonNull RelativeLayout root, @NonNull AddressEditText addressInput,
                                @NonNull PostalCodeEditText postalCodeInput, @NonNull Button withdrawButton,
                                @NonNull TextView statusText,
                                @NonNull CardForm cardForm,
                                @NonNull CheckBox saveCheckBox, @NonNull FragmentFaqsBinding stateSelectorLayout,
                                @NonNull TextInputLayout streetInputLayout,
                                @NonNull TextInputLayout cityInputLayout,
                                @NonNull RelativeLayout footerLayout) {
        this.root = root;
        this.addressInput = addressInput;
        this.postalCodeInput = postalCodeInput;
        // Parameter names differ from field names here: withdrawButton becomes submitButton and
        // statusText becomes errorText. Check the parameter when tracing which view a field refers
        // to.
        this.submitButton = withdrawButton;
        this.errorText = statusText;
        this.cardForm = cardForm;
        this.saveCheckBox = saveCheckBox;
        // The selector is a nested binding object, so its views are reached through that object's
        // own fields.
        this.stateSelector = stateSelectorLayout;
        this.streetLayout = streetInputLayout;
        this.cityLayout = cityInputLayout;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public final AddressEditText addressInput;
    @NonNull
    public final TextInputLayout cityLayout;
    @NonNull
    public final PostalCodeEditText postalCodeInput;
    @NonNull
    public final CheckBox saveCheckBox;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextInputLayout streetLayout;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CardForm cardForm;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final FragmentFaqsBinding stateSelector;
    @NonNull
    public final Button submitButton;
}
