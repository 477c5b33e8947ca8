/*
 * Holds the views of the card-entry screen: a card form, a billing address line and postal code
 * with their input layouts, a save-card checkbox and the buttons, all filled once by the
 * constructor and read through final fields. root and rootView are set to the same layout, which
 * getRoot returns.
 */
package app.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braintreepayments.cardform.view.CardForm;
import com.braintreepayments.cardform.view.PostalCodeEditText;
import com.braronia.app.widgets.AddressEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_card_info.
 */
public final class CardInfoBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout root;
    public final AddressEditText btCardFormAddressLine1;
    /**
     * The postal code field and the card form come from the Braintree card-form library, while the
     * address line is the app's own AddressEditText.
     */
    public final PostalCodeEditText btCardFormAddressZipcode;
    public final Button btnNext;
    public final TextView btnSelectAddress;
    public final CardForm cardForm;
    public final CheckBox cbxSaveCard;
    public final TextInputLayout layoutAddressLine1;
    public final TextInputLayout layoutAddressZipcode;
    public final RelativeLayout layoutBillingAddress;
    public final TextView lblCardInfo;

    /**
     * Eleven views are taken in a fixed order; root is not a parameter but is copied from
     * rootView.
     */
    public CardInfoBinding(RelativeLayout rootView, AddressEditText btCardFormAddressLine1, PostalCodeEditText btCardFormAddressZipcode, Button btnNext, TextView btnSelectAddress, CardForm cardForm, CheckBox cbxSaveCard, TextInputLayout layoutAddressLine1, TextInputLayout layoutAddressZipcode, RelativeLayout layoutBillingAddress, TextView lblCardInfo) {
        this.rootView = rootView;
        this.root = rootView;
        this.btCardFormAddressLine1 = btCardFormAddressLine1;
        this.btCardFormAddressZipcode = btCardFormAddressZipcode;
        this.btnNext = btnNext;
        this.btnSelectAddress = btnSelectAddress;
        this.cardForm = cardForm;
        this.cbxSaveCard = cbxSaveCard;
        this.layoutAddressLine1 = layoutAddressLine1;
        this.layoutAddressZipcode = layoutAddressZipcode;
        this.layoutBillingAddress = layoutBillingAddress;
        this.lblCardInfo = lblCardInfo;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
