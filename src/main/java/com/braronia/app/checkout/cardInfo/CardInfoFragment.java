/*
 * Runs the checkout screen where a card is entered, optionally with a billing address. It inflates
 * and binds the layout, then wires the views to a lazily created CardInfoViewModel and to
 * navigation arguments read lazily from the fragment's Bundle. Data mostly flows from view-model
 * LiveData into the views: the billing-required flag toggles the billing section and reconfigures
 * the card form, the status stream drives progress, dialogs and saving the card, and saved
 * addresses fill the address fields. A BillAddressRequiredEvent from the EventBus also forces the
 * billing section on. The binding exists only between onCreateView and onDestroyView, and the
 * handlers here dereference it.
 */
package com.braronia.app.checkout.cardInfo;

import androidx.lifecycle.ViewModelLazy;
import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.base.SetCloverCardCoroutineKt;
import app.binding.CardInfoBinding;
import app.bridge.CallbackDispatcher;
import app.bridge.CallbackDispatcher2;
import app.checkout2.CardInfoFragmentArgs;
import app.checkout2.CardInfoViewModel;
import app.clicks.ClickHandler;
import app.event.EventObserver;
import app.map.FormState;
import app.listeners.ViewClickListener;
import logging.Logger;
import app.network.response.Resource2;
import status.ResourceStatus;
import slider.pager.ViewFinder;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0;
import androidx.navigation.NavArgsLazy;

import com.braintreepayments.cardform.view.CardForm;
import com.braintreepayments.cardform.view.PostalCodeEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.core.eventbus.BillAddressRequiredEvent;
import com.braronia.app.core.models.Address;
import com.braronia.app.widgets.AddressEditText;
import com.braronia.elpaisa.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class CardInfoFragment extends BaseFragment
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the CardInfoViewModel until first getValue(); its store comes from this fragment, so
     * the view model lives as long as the fragment, not the activity.
     */
    public final ViewModelLazy viewModel9;
    /**
     * Arguments are parsed on first access; reading them when the fragment has no Bundle throws
     * IllegalStateException through CardInfoFragment$ArgumentsFetcher.
     */
    public final NavArgsLazy<CardInfoFragmentArgs> paymentModel;
    
    /**
     * Null outside the view lifecycle: assigned in onCreateView and cleared in onDestroyView.
     */
    public CardInfoBinding binding;

    public CardInfoFragment()
    {
        // Necessary constructor
        final Function0 selectorProvider = () -> {
            // This lambda runs only when the view model is first requested, so requireActivity()
            // is not called during construction, before any activity is attached.
            final var application = requireActivity().getApplication();
            return new CardInfoViewModel.ViewModelFactory(application);
        };
        final var owner = new CardInfoFragment$FragmentOwner(this);
        // Nothing is created here: the store comes from this fragment via the owner wrapper,
        // creation extras from the fragment's defaults, and the factory from selectorProvider.
        viewModel9 = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CardInfoViewModel.class), new CardInfoFragment$ViewModelStoreOwner(owner), () -> getDefaultViewModelCreationExtras(), selectorProvider);
        paymentModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CardInfoFragmentArgs.class),
            new CardInfoFragment$ArgumentsFetcher(this));
    }

    @Override
    public final View getContentView ()
    {
        // Throws NullPointerException if called before onCreateView has bound the views or after
        // onDestroyView.
        return binding.root;
    }

    public final void showAddress(Address address)
    {
        // Either value may be null; both fields then get an empty string, so a missing street or
        // zip code clears the field rather than keeping earlier text.
        final var addrText = app.format.AddressFormatKt.formatStreet(address);
        binding.btCardFormAddressLine1.setText(addrText != null ? addrText : "");
        binding.btCardFormAddressZipcode.setText(address.getZipCode() != null ? address.getZipCode() : "");
    }

    public final CardInfoViewModel getViewModel2()
    {
        // The first call creates the view model through the lazy holder; later calls return the
        // same instance.
        return (CardInfoViewModel) viewModel9.getValue();
    }

    /**
     * Card number, expiry and CVV are always required, but the form's own postal code is required
     * only when the billing section is not; for example billingRequired true gives
     * postalCodeRequired(false), so the zip is asked for in one place.
     */
    public final void configureCardForm(boolean billingRequired)
    {
        final var cardForm = binding.cardForm;
        cardForm.cardRequired(true);
        cardForm.expirationRequired(true);
        cardForm.cvvRequired(true);
        cardForm.postalCodeRequired(!billingRequired);
        cardForm.mobileNumberRequired(false);
        cardForm.actionLabel("DONE");
        cardForm.getCardEditText().setMask(false);
        cardForm.setup(requireActivity());

        // The save-card box shows only when saving is allowed and not forced: forceSaveCard false
        // with canSaveCard true shows it, while forceSaveCard true hides it whatever canSaveCard
        // is.
        binding.cbxSaveCard.setVisibility(paymentModel.getValue().getForceSaveCard() || !paymentModel.getValue().getCanSaveCard()
            ? View.GONE : View.VISIBLE);
    }

    /**
     * Delivered on the main thread because it touches views, and only while registered, which is
     * between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillAddressEvent(BillAddressRequiredEvent event)
    {
        Logger.debug("BillAddressRequiredEvent received");

        binding.layoutBillingAddress.setVisibility(View.VISIBLE);
        binding.lblCardInfo.setVisibility(View.VISIBLE);
        // Billing is recorded as kept in the view model before the form is reconfigured with
        // billing required, turning off the form's own postal code.
        getViewModel2().setKeepBilling(true);
        configureCardForm(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_card_info, container, false);

        // Every required child is looked up in turn; the first missing one is reported by its id
        CardInfoBinding bound = null;
        // Each lookup first stores its id here, so if that view is missing the nesting falls
        // through with id still naming it.
        int id = R.id.bt_card_form_address_line1;
        final AddressEditText addressLine1 = (AddressEditText) ViewFinder.find(R.id.bt_card_form_address_line1, view);
        if (addressLine1 != null)
        {
            id = R.id.bt_card_form_address_zipcode;
            final PostalCodeEditText addressZipcode =
                (PostalCodeEditText) ViewFinder.find(R.id.bt_card_form_address_zipcode, view);
            if (addressZipcode != null)
            {
                id = R.id.btn_next;
                final Button nextButton = (Button) ViewFinder.find(R.id.btn_next, view);
                if (nextButton != null)
                {
                    id = R.id.btn_select_address;
                    final TextView selectAddressButton = (TextView) ViewFinder.find(R.id.btn_select_address, view);
                    if (selectAddressButton != null)
                    {
                        id = R.id.card_form;
                        final CardForm cardForm = (CardForm) ViewFinder.find(R.id.card_form, view);
                        if (cardForm != null)
                        {
                            id = R.id.cbx_save_card;
                            final CheckBox saveCardBox = (CheckBox) ViewFinder.find(R.id.cbx_save_card, view);
                            if (saveCardBox != null)
                            {
                                id = R.id.layout_address;
                                // This view, the scroll view and the two labels below are only
                                // checked for presence; they are not passed into the binding.
                                if ((LinearLayoutCompat) ViewFinder.find(R.id.layout_address, view) != null)
                                {
                                    id = R.id.layout_address_line1;
                                    final TextInputLayout addressLine1Layout =
                                        (TextInputLayout) ViewFinder.find(R.id.layout_address_line1, view);
                                    if (addressLine1Layout != null)
                                    {
                                        id = R.id.layout_address_zipcode;
                                        final TextInputLayout addressZipcodeLayout =
                                            (TextInputLayout) ViewFinder.find(R.id.layout_address_zipcode, view);
                                        if (addressZipcodeLayout != null)
                                        {
                                            id = R.id.layout_billing_address;
                                            final RelativeLayout billingAddressLayout =
                                                (RelativeLayout) ViewFinder.find(R.id.layout_billing_address, view);
                                            if (billingAddressLayout != null)
                                            {
                                                id = R.id.layout_scroll;
                                                if ((NestedScrollView) ViewFinder.find(R.id.layout_scroll, view) != null)
                                                {
                                                    id = R.id.lbl_add_card;
                                                    if ((TextView) ViewFinder.find(R.id.lbl_add_card, view) != null)
                                                    {
                                                        id = R.id.lbl_bill_address_info;
                                                        if ((TextView) ViewFinder.find(R.id.lbl_bill_address_info, view) != null)
                                                        {
                                                            id = R.id.lbl_card_info;
                                                            final TextView cardInfoLabel =
                                                                (TextView) ViewFinder.find(R.id.lbl_card_info, view);
                                                            if (cardInfoLabel != null)
                                                            {
                                                                // The inflated root is cast to RelativeLayout; a
                                                                // layout with another root type would fail here with
                                                                // ClassCastException.
                                                                bound = new CardInfoBinding((RelativeLayout) view,
                                                                    addressLine1, addressZipcode, nextButton,
                                                                    selectAddressButton, cardForm, saveCardBox,
                                                                    addressLine1Layout, addressZipcodeLayout,
                                                                    billingAddressLayout, cardInfoLabel);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_next is absent, id was set to R.id.btn_next just before its lookup and
        // nothing after it ran, so the message names that resource.
        if (bound == null)
        {
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = bound;

        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // and before binding is cleared.
        getViewModel2().getBillingRequired().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>()
        {
            @Override
            public Unit invoke (Boolean requireBillingAddress)
            {
                Logger.debug("requireBillingAddress: " + requireBillingAddress);
                binding.layoutBillingAddress.setVisibility(requireBillingAddress ? View.VISIBLE : View.GONE);
                binding.lblCardInfo.setVisibility(requireBillingAddress ? View.VISIBLE : View.GONE);
                // The same flag reaches the card form, so its postal code is required exactly when
                // the billing section is hidden.
                configureCardForm(requireBillingAddress);
                return Unit.INSTANCE;
            }
        }));
        getViewModel2().getStatus().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource2, Unit>()
        {
            @Override
            public Unit invoke (Resource2 it)
            {
                // Dispatches on the status ordinal: 2 shows progress, 1 hides it and shows a
                // dialog with the resource's message, 0 hides it and saves the card; any other
                // value does nothing.
                switch (ResourceStatus.ordinal(it.status))
                {
                    case 2:
                    {
                        showProgress();
                        break;
                    }
                    case 1:
                    {
                        hideProgress();
                        BaseFragment.showDialogWithActions(CardInfoFragment.this, null, it.message,
                            null, null, null, null, null, null, 253);
                        break;
                    }
                    case 0:
                    {
                        hideProgress();

                        // Uses the inherited getViewModel() rather than getViewModel2(); the
                        // coroutine starts with CoroutineStart.DEFAULT, so it is scheduled right
                        // away, and true is passed through to SetCloverCardCoroutine.
                        final var model = getViewModel();
                        final var scope = p0.u(model);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SetCloverCardCoroutineKt.SetCloverCardCoroutine(model, true, c));
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel2().getCardErrors().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<FormState, Unit>()
        {
            @Override
            public Unit invoke (FormState formState)
            {
                // Errors are applied only when the state is explicit; otherwise both fields keep
                // whatever error display they already have.
                if (formState.explicit)
                {
                    // Both fields share the form's overall validity flag but each gets its own
                    // message.
                    setInputError(binding.layoutAddressLine1, formState.isDataValid, formState.addressError, false);
                    setInputError(binding.layoutAddressZipcode, formState.isDataValid, formState.zipCodeError, false);
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel2().getBillAddress().observe(getViewLifecycleOwner(), new ScreenObserver(this, 5));
        getViewModel2().getUserLabel().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 4));
        getViewModel().getAddressSavedLive().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Pair<Address, Integer>, Unit>()
        {
            @Override
            public Unit invoke (Pair<Address, Integer> it)
            {
                // The pair's integer is not used here; a null address leaves the fields unchanged.
                final Address address = it.getFirst();
                if (address != null)
                {
                    showAddress(address);
                }
                return Unit.INSTANCE;
            }
        }));

        // Resource id 0 is Android's "no resource" value, so neither field gets an icon.
        binding.cardForm.setPostalCodeIcon(0);
        binding.cardForm.setCardNumberIcon(0);
        binding.cardForm.setOnCardFormSubmitListener(new CallbackDispatcher2(this, 10));
        binding.cardForm.setOnCardTypeChangedListener(new CallbackDispatcher(this, 10));

        // The class and variation flags are OR-ed, as InputType requires, giving a numeric field
        // whose digits are masked like a password.
        binding.cardForm.getCvvEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        binding.btnNext.setOnClickListener(new ClickHandler(this, 6));
        binding.btnSelectAddress.setOnClickListener(new ViewClickListener(this, 5));

        // The title is set again on every view creation, including when returning from the back
        // stack.
        getViewModel().setTitle(getString(R.string.add_card_info));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView ()
    {
        super.onDestroyView();
        // Clearing the binding releases the destroyed view tree; any access to binding after this
        // throws NullPointerException.
        binding = null;
    }

    @Override
    public final void onPause ()
    {
        super.onPause();
        // Unregistering here balances the register in onResume, so events stop while the fragment
        // is not resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume ()
    {
        super.onResume();
        // Registering on each resume and unregistering on each pause keeps the subscription
        // single, so onBillAddressEvent runs only while the fragment is resumed and its binding
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onContentReady ()
    {
    }

    @Override
    public final AppViewModel getPresenter ()
    {
        return null;
    }

}
