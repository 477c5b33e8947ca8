/*
 * Reacts to resource updates for the card info fragment, with kind choosing which stream is
 * handled. Kind 0 takes an Address resource: loading shows progress, and error hides progress and
 * shows a dialog when the message has text. Success hides progress and posts the card form, that
 * address and the save checkbox state to the view model. Any other kind takes a list of addresses
 * and only toggles the view bound as errorText, filling the address fields when exactly one
 * address came back.
 */
package app.checkout2;

import android.view.View;

import androidx.fragment.app.p0;
import androidx.lifecycle.Observer;

import app.base.BaseBottomSheetFragment;
import app.binding.CheckoutFormBinding;
import app.coroutines.CoroutineLauncher;
import app.format.StringUtils;
import logging.Logger;
import app.network.response.Resource2;
import status.ResourceStatus;

import com.braintreepayments.cardform.view.CardForm;
import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;
import com.braronia.app.core.models.Address;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class CardInfoStateObserver implements Observer {
    /**
     * 0 selects the Address handling; any other value selects the address list handling.
     */
    public final int kind;
    public final CheckoutCardInfoFragment fragment;

    @Override
    public final void onChanged(Object payload) {
    switch(kind) {
    case 0: {
        Resource2 it = (Resource2)payload;
        int defaultIndex = CheckoutCardInfoFragment.DEFAULT_INDEX;
        // The fragment's binding and viewModel must both be set before a success arrives; the
        // checks below throw otherwise.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 0: success, 1: error, 2: loading
        switch (ResourceStatus.ordinal(it.status)) {
            case 0:
                fragment.hideProgress();
                CheckoutFormBinding formBinding = fragment.binding;
                Intrinsics.checkNotNull(formBinding);
                CardForm cardForm = formBinding.cardForm;
                Intrinsics.checkNotNullExpressionValue(cardForm, "binding.cardForm");
                Logger.debug(cardForm.toString());
                CardInfoViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    // throwUninitializedPropertyAccessException throws, so this line is not
                    // reached.
                    throw null;
                }

                Address address = (Address)it.data;
                CheckoutFormBinding checkBinding = fragment.binding;
                Intrinsics.checkNotNull(checkBinding);
                // The checkbox is read when the address arrives, so its state at that moment
                // decides whether the card is saved.
                boolean saveCard = checkBinding.saveCheckBox.isChecked();
                viewModel.postCard(cardForm, address, saveCard);
                return;
            case 1:
                fragment.hideProgress();
                if (StringUtils.hasText(it.message)) {
                    BaseBottomSheetFragment.showDialog(fragment, (String) null, it.message, (String) null, (String) null, null, null, 125);
                }
                break;
            // Loading leaves the form in place and only shows progress until a success or error
            // arrives.
            case 2:
                fragment.showProgress();
                break;
        }
        break;
    }
    default: {
        Resource2 result = (Resource2)payload;
        CheckoutCardInfoFragment cardInfoFragment = fragment;
        int defaultIndex = CheckoutCardInfoFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
        // Shows the address picker only when there is more than one address
        switch(ResourceStatus.ordinal(result.status)) {
            case 0:
                Collection addresses = (Collection)result.data;
                // A null or empty list hides the button and fills nothing.
                if (!(addresses == null || addresses.isEmpty())) {
                    List addressList = (List)result.data;
                    // For example, a list of one address fills the form from it and hides the
                    // button, while two or more leave the fields untouched and show the button so
                    // the user picks one.
                    if (addressList.size() == 1) {
                        cardInfoFragment.fillAddressFields((Address)addressList.get(0));
                        CheckoutFormBinding singleBinding = cardInfoFragment.binding;
                        Intrinsics.checkNotNull(singleBinding);
                        View selectButton = (View)singleBinding.errorText;
                        Intrinsics.checkNotNullExpressionValue(selectButton, "binding.btnSelectAddress");
                        selectButton.setVisibility(View.GONE);
                        return;
                    } else {
                        CheckoutFormBinding manyBinding = cardInfoFragment.binding;
                        Intrinsics.checkNotNull(manyBinding);
                        View selectButton = (View)manyBinding.errorText;
                        Intrinsics.checkNotNullExpressionValue(selectButton, "binding.btnSelectAddress");
                        selectButton.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    CheckoutFormBinding emptyBinding = cardInfoFragment.binding;
                    Intrinsics.checkNotNull(emptyBinding);
                    View selectButton = (View)emptyBinding.errorText;
                    Intrinsics.checkNotNullExpressionValue(selectButton, "binding.btnSelectAddress");
                    selectButton.setVisibility(View.GONE);
                    return;
                }
            // An error hides the button; loading has no case here, so the button keeps its last
            // visibility.
            case 1:
                CheckoutFormBinding errorBinding = cardInfoFragment.binding;
                Intrinsics.checkNotNull(errorBinding);
                View selectButton = (View)errorBinding.errorText;
                Intrinsics.checkNotNullExpressionValue(selectButton, "binding.btnSelectAddress");
                selectButton.setVisibility(View.GONE);
        }
    }
    }
   }

    public CardInfoStateObserver(CheckoutCardInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
