/*
 * Click listener for the card info screen, with action choosing among three handlers. Action 0
 * submits the form. If the card form is valid, it builds an Address from the trimmed address and
 * postal code inputs and passes it to the view model's getBillAddress; otherwise it shows an error
 * dialog. Action 1 navigates up, and any other value navigates along
 * action_cardInfo_to_selectAddress.
 */
package app.checkout2;

import kotlin.text.StringsKt;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.p0;

import app.base.BaseBottomSheetFragment;

import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import androidx.navigation.fragment.NavHostFragment;
import j5.b_2;

public final class CardInfoClickListener implements View.OnClickListener {
    public final int action;
    @NonNull
    public final CheckoutCardInfoFragment fragment;

    public CardInfoClickListener(@NonNull final CheckoutCardInfoFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onClick0(fragment);
                break;
            case 1:
                onClick1(fragment);
                break;
            default:
                onClick2(fragment);
                break;
        }
    }

    private static void onClick0(@NonNull final CheckoutCardInfoFragment self) {
        if (self.binding.cardForm.isValid()) {
            Address address = new Address();
            // String.valueOf followed by trim always gives a String, and trim drops surrounding
            // whitespace, so "  12 Main St " is stored as "12 Main St".
            address.setAddress(StringsKt.trim((CharSequence) String.valueOf(self.binding.addressInput.getText())).toString());
            address.setZipCode(StringsKt.trim((CharSequence) String.valueOf(self.binding.postalCodeInput.getText())).toString());
            self.viewModel.getBillAddress(address);
        } else {
            // Reached only when the card form fails validation, so nothing is passed to the view
            // model in this case.
            BaseBottomSheetFragment.showDialog(self, self.getString(R.string.title_error), self.getString(R.string.error_incorrect_card_info),
                    null, null, null, null, 124);
        }
    }

    private static void onClick1(@NonNull final CheckoutCardInfoFragment self) {
        self.navigateUp();
    }

    private static void onClick2(@NonNull final CheckoutCardInfoFragment self) {
        // Passes a new empty Bundle and null navigation options, so the destination gets no
        // arguments from this click.
        NavHostFragment.findNavController(self).navigate(R.id.action_cardInfo_to_selectAddress, new Bundle(), null);
    }
}
