/*
 * Runs a bottom sheet where a card is entered through a CardForm, with an optional billing address
 * footer. onCreateView builds the view binding, gets a CardInfoViewModel scoped to this fragment
 * and attaches observers to its live data. The billing flag shows or hides the footer and
 * reconfigures the form, form errors mark the two address layouts, and status values drive
 * progress, error dialogs and dismissal. User results lead to a CardInfoToQuickSignUpAction
 * navigation. A BillAddressRequiredEvent from EventBus forces billing on the same way, and it is
 * handled only between onResume and onPause.
 */
package com.braronia.app.checkout.cardInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

import android.app.Application;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.address.ui.AddressListAdapter;
import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ScreenObserver;
import app.base.SetCloverCardCoroutineKt;
import app.base.SharedViewModel;
import app.binding.CheckoutFormBinding;
import app.bridge.CallbackDispatcher;
import app.bridge.CallbackDispatcher2;
import app.checkout2.CardInfoCheckListener;
import app.checkout2.CardInfoClickListener;
import app.checkout2.CardInfoStateObserver;
import app.checkout2.CardInfoToQuickSignUpAction;
import app.checkout2.CardInfoViewModel;
import app.checkout2.CheckoutCardInfoArgs;
import app.event.Event;
import app.event.EventObserver;
import app.format.StringUtils;
import app.listeners.ViewClickListener;
import app.map.FormState;

import androidx.navigation.NavArgsLazy;

import app.binding.FragmentFaqsBinding;

import com.braintreepayments.cardform.view.CardForm;
import com.braintreepayments.cardform.view.PostalCodeEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.core.eventbus.BillAddressRequiredEvent;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.User;
import com.braronia.app.widgets.AddressEditText;
import com.braronia.elpaisa.R;

import logging.Logger;

import unnamed.LogFormatter;

import app.network.response.ApiResponse;
import app.network.response.Resource2;

import status.ResourceStatus;

import org.greenrobot.eventbus.ThreadMode;

public class CheckoutCardInfoFragment extends BaseBottomSheetFragment implements AddressListAdapter.AddressSelectionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * getContentView, fillAddressFields and configureCardForm all dereference it.
     */
    public CheckoutFormBinding binding;
    public CardInfoViewModel viewModel;

    /**
     * Parses CheckoutCardInfoArgs from the bundle that ArgumentsProvider returns, and does so only
     * when getValue() is first called rather than at construction.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CheckoutCardInfoArgs.class), new CheckoutCardInfoFragment$ArgumentsProvider(this));

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View getContentView() {
        return binding.root;
    }

    @Override
    public final AppViewModel getController() {
        return null;
    }

    @Override
    public final int getTheme() {
        return R.style.CheckoutBottomSheetDialogTheme;
    }

    @Override
    public final void onAddressSelected(Address address) {

    }

    public final void fillAddressFields(Address address) {
        // A null address or zip code becomes an empty string, so the field is cleared rather than
        // left holding earlier text; the Address itself must not be null, which the one caller
        // checks first.
        binding.addressInput.setText(address.getAddress() != null ? address.getAddress() : "");
        binding.postalCodeInput.setText(address.getZipCode() != null ? address.getZipCode() : "");
    }

    /**
     * Runs every time the billing requirement changes, so each call sets every flag again before
     * setup. Only the postal code flag depends on requireBilling, and it is the inverse of it. requireActivity()
     * throws if the fragment is detached.
     */
    public final void configureCardForm(boolean requireBilling) {
        CardForm cardForm = binding.cardForm;
        cardForm.cardRequired(true);
        cardForm.expirationRequired(true);
        cardForm.cvvRequired(true);
        cardForm.postalCodeRequired(!requireBilling);
        cardForm.mobileNumberRequired(false);
        cardForm.actionLabel("DONE");
        cardForm.getCardEditText().setMask(false);
        cardForm.setup(requireActivity());
    }

    /**
     * Forces billing on. It shows the footer, records keepBilling on the view model and applies
     * the same form flags as a true billingRequired value. ThreadMode.MAIN keeps these view
     * changes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillAddressEvent(BillAddressRequiredEvent billAddressRequiredEvent) {
        Logger.log("BillAddressRequiredEvent received");
        binding.footerLayout.setVisibility(View.VISIBLE);
        viewModel.setKeepBilling(true);
        configureCardForm(true);
    }

    @Override
    public final void onPause() {
        // Unregisters as soon as the sheet stops being resumed, so the subscriber method is not
        // called while paused or after onDestroyView has nulled binding.
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with onPause: EventBus throws when an already registered subscriber registers
        // again, so each resume must follow a pause.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_card_info, container, false);

        // Resolve the layout's views; the first one missing is reported by its resource name.
        CheckoutFormBinding viewBinding = null;
        // Each lookup first stores its ID in id, so when a lookup returns null the nested chain
        // stops and id still names that view for the exception below.
        int id = R.id.bt_card_form_address_line1;
        AddressEditText addressInput = (AddressEditText) b4.a_2.z(R.id.bt_card_form_address_line1, view);
        if (addressInput != null) {
            id = R.id.bt_card_form_address_zipcode;
            PostalCodeEditText postalCodeInput = (PostalCodeEditText) b4.a_2.z(R.id.bt_card_form_address_zipcode, view);
            if (postalCodeInput != null) {
                id = R.id.btn_save;
                Button submitButton = (Button) b4.a_2.z(R.id.btn_save, view);
                if (submitButton != null) {
                    id = R.id.btn_select_address;
                    TextView selectAddressButton = (TextView) b4.a_2.z(R.id.btn_select_address, view);
                    if (selectAddressButton != null) {
                        id = R.id.card_form;
                        CardForm cardForm = (CardForm) b4.a_2.z(R.id.card_form, view);
                        if (cardForm != null) {
                            id = R.id.cbx_save_card;
                            CheckBox saveCheckBox = (CheckBox) b4.a_2.z(R.id.cbx_save_card, view);
                            if (saveCheckBox != null) {
                                id = R.id.header;
                                View headerView = b4.a_2.z(R.id.header, view);
                                if (headerView != null) {
                                    // The header gets its own FragmentFaqsBinding; its title and
                                    // close views receive the sheet title and a close click
                                    // listener further down.
                                    FragmentFaqsBinding header = FragmentFaqsBinding.bind(headerView);
                                    id = R.id.layout_address;
                                    // layout_address is only checked for presence and not kept, as
                                    // are layout_scroll, lbl_bill_address_info and lbl_card_info
                                    // below; a layout missing any of them still fails.
                                    if ((LinearLayoutCompat) b4.a_2.z(R.id.layout_address, view) != null) {
                                        id = R.id.layout_address_line1;
                                        // streetLayout holds layout_address_line1 and cityLayout
                                        // holds layout_address_zipcode; these are the two layouts
                                        // the card errors observer marks.
                                        TextInputLayout streetLayout = (TextInputLayout) b4.a_2.z(R.id.layout_address_line1, view);
                                        if (streetLayout != null) {
                                            id = R.id.layout_address_zipcode;
                                            TextInputLayout cityLayout = (TextInputLayout) b4.a_2.z(R.id.layout_address_zipcode, view);
                                            if (cityLayout != null) {
                                                id = R.id.layout_billing_address;
                                                RelativeLayout footerLayout = (RelativeLayout) b4.a_2.z(R.id.layout_billing_address, view);
                                                if (footerLayout != null) {
                                                    id = R.id.layout_scroll;
                                                    if ((NestedScrollView) b4.a_2.z(R.id.layout_scroll, view) != null) {
                                                        id = R.id.lbl_bill_address_info;
                                                        if ((TextView) b4.a_2.z(R.id.lbl_bill_address_info, view) != null) {
                                                            id = R.id.lbl_card_info;
                                                            if ((TextView) b4.a_2.z(R.id.lbl_card_info, view) != null) {
                                                                // The inflated root must be a RelativeLayout,
                                                                // otherwise this cast throws ClassCastException.
                                                                RelativeLayout root = (RelativeLayout) view;
                                                                viewBinding = new CheckoutFormBinding(root, addressInput, postalCodeInput,
                                                                        submitButton, selectAddressButton, cardForm, saveCheckBox, header,
                                                                        streetLayout, cityLayout, footerLayout);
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
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = viewBinding;

        setDraggable(false);

        // requireActivity() throws if the fragment is not attached; only the Application is passed
        // on to the factory.
        Application application = requireActivity().getApplication();
        CardInfoViewModel.ViewModelFactory factory = new CardInfoViewModel.ViewModelFactory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        // The provider uses this fragment's own ViewModelStore, so the model is created once per
        // fragment and the same instance comes back when the view is recreated.
        ViewModel model = new ViewModelProvider(viewModelStore, factory).get(CardInfoViewModel.class);
        viewModel = (CardInfoViewModel) model;
        viewModel.appSettingsLive.observe(getViewLifecycleOwner(), new ScreenObserver(this, 6));

        // For example, a true value makes the footer VISIBLE and calls configureCardForm(true), so
        // postalCodeRequired(false); a false value hides the footer with GONE and makes the postal
        // code required.
        viewModel.getBillingRequired().observe(getViewLifecycleOwner(), new EventObserver<>(value -> {
            boolean requireBilling = (Boolean) value;
            Logger.log(LogFormatter.format("requireBillingAddress: ", requireBilling));
            binding.footerLayout.setVisibility(requireBilling ? View.VISIBLE : View.GONE);
            configureCardForm(requireBilling);
            return Unit.INSTANCE;
        }));

        // Errors are applied only when formState.explicit is set, and otherwise the layouts keep
        // their state. Both layouts get the same isDataValid flag, each with its own message:
        // addressError on the street layout, zipCodeError on the zip code layout.
        viewModel.getCardErrors().observe(getViewLifecycleOwner(), new EventObserver<>(value -> {
            FormState formState = (FormState) value;
            if (formState.explicit) {
                boolean dataValid = formState.isDataValid;
                setInputValidation(binding.streetLayout, dataValid, formState.addressError, false);
                setInputValidation(binding.cityLayout, dataValid, formState.zipCodeError, false);
            }
            return Unit.INSTANCE;
        }));

        viewModel.getStatus().observe(getViewLifecycleOwner(), new EventObserver<>(value -> {
            Resource2 resource = (Resource2) value;
            // The status is reduced to its ordinal; 0, 1 and 2 each have a branch below, and any
            // other ordinal leaves the screen unchanged.
            int statusIndex = ResourceStatus.ordinal(resource.status);
            if (statusIndex == 0) {
                hideProgress();
                // The shared model is held in a local, so the lambda given to j5.b_2.t calls
                // SetCloverCardCoroutine with true on that instance, and the progressVisible
                // update after dismiss() uses the same reference.
                SharedViewModel sharedViewModel = getViewModel();
                j5.b_2.t(p0.u(sharedViewModel), null, 0, (s, c) -> SetCloverCardCoroutineKt.SetCloverCardCoroutine(sharedViewModel, true, (kotlin.coroutines.Continuation) c), 3);
                dismiss();
                // The saved cards sheet this form was opened from, if one is open, closes too.
                if (sharedViewModel.getProgressVisible().hasObservers()) {
                    sharedViewModel.getProgressVisible().setValue(new Event<>(true));
                }
            } else if (statusIndex == 1) {
                hideProgress();
                // The error dialog appears only when StringUtils.hasText accepts the message;
                // otherwise this branch just hides the progress.
                if (StringUtils.hasText(resource.message)) {
                    BaseBottomSheetFragment.showDialog(this, getString(R.string.title_error), resource.message, null, null, null, null, 124);
                }
            } else if (statusIndex == 2) {
                // This is the only branch that shows progress; the other two both hide it before
                // acting.
                showProgress();
            }

            return Unit.INSTANCE;
        }));

        viewModel.getBillAddress().observe(getViewLifecycleOwner(), new CardInfoStateObserver(this, 0));

        // The first element of the pair is the saved address; a null first element leaves the
        // fields as they are, and the second element is not read here.
        getViewModel().getAddressSavedLive().observe(getViewLifecycleOwner(), new EventObserver<>(value -> {
            Pair stringAddressPair = (Pair) value;
            Address address = (Address) stringAddressPair.getFirst();
            if (address != null) {
                int defaultIndex = DEFAULT_INDEX;
                fillAddressFields(address);
            }

            return Unit.INSTANCE;
        }));

        binding.cardForm.setPostalCodeIcon(0);
        binding.cardForm.setCardNumberIcon(0);

        binding.cardForm.setOnCardFormSubmitListener(new CallbackDispatcher2(this, 12));

        binding.cardForm.setOnCardTypeChangedListener(new CallbackDispatcher(this, 11));

        // A number class with the password variation, so the CVV keyboard is numeric and the
        // digits are masked as they are typed.
        binding.cardForm.getCvvEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        binding.submitButton.setOnClickListener(new CardInfoClickListener(this, 0));

        ((MaterialTextView) binding.stateSelector.title).setOnClickListener(new ViewClickListener(this, 6));
        ((ImageView) binding.stateSelector.close).setOnClickListener(new CardInfoClickListener(this, 1));

        binding.saveCheckBox.setOnCheckedChangeListener(new CardInfoCheckListener(this, 0));

        ((MaterialTextView) binding.stateSelector.title).setText(getString(R.string.title_add_new_card));

        // Reading args forces the lazy value, so a fragment opened without arguments fails here,
        // before the error text click listener and the user observers are attached.
        Logger.log(LogFormatter.format("forceSave ", ((CheckoutCardInfoArgs) args.getValue()).getCanSaveCard()));

        binding.errorText.setOnClickListener(new CardInfoClickListener(this, 2));

        // Only an ApiResponse.Success leads anywhere. Its data, cast to User, goes into a
        // CardInfoToQuickSignUpAction together with the create-account title, and navigate is
        // called with that action. Any other response is ignored.
        viewModel.getUser().observe(getViewLifecycleOwner(), new EventObserver<>(response -> {
            if (response instanceof ApiResponse.Success) {
                Fragment fragment = this;
                CardInfoToQuickSignUpAction action = new CardInfoToQuickSignUpAction(getString(R.string.title_create_account_to_save_card), (User) ((ApiResponse.Success) response).data);
                p0.p(fragment).navigate(action);
            }
            return Unit.INSTANCE;
        }));

        viewModel.getUserLabel().observe(getViewLifecycleOwner(), new CardInfoStateObserver(this, 1));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Observers registered with getViewLifecycleOwner are removed when the view lifecycle is
        // destroyed, so none of them runs against the null binding.
        this.binding = null;
    }
}
