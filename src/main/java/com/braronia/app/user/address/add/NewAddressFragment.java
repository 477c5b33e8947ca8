/*
 * Wires the address form to NewAddressViewModel. onCreateView inflates and binds the form,
 * prefills it from an address argument and attaches one observer per view model stream. FormState
 * sets or clears the errors of four input layouts. A geocoded result takes the edited address's id
 * and default flag and goes to a save coroutine in the view model scope, and addressSave's success
 * closes the screen. Each stream's status index is 0, 1 or 2: 2 shows progress, 1 hides it and
 * shows a dialog. onViewCreated listens on this destination's back stack entry for an address
 * picked on the map.
 */
package com.braronia.app.user.address.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.address.AddressObserver;
import app.address.NewAddressFragmentArgs;
import app.address.NewAddressViewModel;
import app.base.AppViewModel;
import app.base.BaseFragment;
import app.checkout4.CheckoutResult;
import app.clicks.ClickHandler;
import app.event.EventObserver;
import app.map.FormState;
import app.network.response.Resource2;
import kotlin.Unit;
import status.ResourceStatus;

/**
 * The new/edit address form (address_navigation's newAddressFragment). Save (ClickHandler case 24)
 * checks and geocodes the fields in the view model; with an estimate (arg_on_demand_delivery) the
 * delivery estimate comes back as a CheckoutResult whose errors are offered as dialogs, else the
 * address is saved and the screen closes.
 */
public final class NewAddressFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Null outside the view's lifetime: set in onCreateView, cleared in onDestroyView.
     */
    public Binding binding;
    public NewAddressViewModel viewModel;
    /**
     * Parsed from the fragment arguments on the first getArgs call and reused after that.
     */
    private NewAddressFragmentArgs args;

    /**
     * Finds each view by id once, when built; findViewById leaves a field null if its id is not in
     * the inflated layout.
     */
    public static final class Binding {
        public final View root;
        public final TextInputLayout line1Layout, line2Layout, cityLayout, stateLayout, zipLayout;
        public final TextInputEditText line1Input, line2Input, cityInput, stateInput, zipInput;
        public final Button btnSave;

        Binding(View root) {
            this.root = root;
            line1Layout = root.findViewById(R.id.layout_line1);
            line2Layout = root.findViewById(R.id.layout_line2);
            cityLayout = root.findViewById(R.id.layout_city);
            stateLayout = root.findViewById(R.id.layout_state);
            zipLayout = root.findViewById(R.id.layout_zip);
            line1Input = root.findViewById(R.id.line1_input);
            line2Input = root.findViewById(R.id.line2_input);
            cityInput = root.findViewById(R.id.city_input);
            stateInput = root.findViewById(R.id.state_input);
            zipInput = root.findViewById(R.id.zip_input);
            btnSave = root.findViewById(R.id.btn_save_address);
        }
    }

    public final NewAddressFragmentArgs getArgs() {
        // requireArguments throws when the fragment has no arguments, so the first call needs them
        // set.
        if (args == null) {
            args = NewAddressFragmentArgs.fromBundle(requireArguments());
        }
        return args;
    }

    @Override
    public final View getContentView() {
        return binding.root;
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final AppViewModel getPresenter() {
        return viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the base class's onCreateView hands the
        // view on.
        binding = new Binding(inflater.inflate(R.layout.fragment_new_address, container, false));
        viewModel = new ViewModelProvider(getViewModelStore(), new NewAddressViewModel.ViewModelFactory(requireActivity().getApplication()))
                .get(NewAddressViewModel.class);
        // With no address argument the form starts empty, and a later save gives the result an
        // empty id.
        Address address = getArgs().getAddress();
        if (address != null) {
            fillForm(address);
        }
        binding.btnSave.setOnClickListener(new ClickHandler(this, 24));
        viewModel.getFormState().observe(getViewLifecycleOwner(), new EventObserver<FormState>(state -> {
            setInputError(binding.line1Layout, false, state.addressError, false);
            setInputError(binding.cityLayout, false, state.cityError, false);
            setInputError(binding.stateLayout, false, state.stateError, false);
            setInputError(binding.zipLayout, false, state.zipCodeError, false);
            return Unit.INSTANCE;
        }));
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), new EventObserver<Resource2<Address>>(resource -> {
            // ResourceStatus.indexOf turns the status into the index the branches test; an index
            // other than 0, 1 or 2 does nothing.
            int status = ResourceStatus.indexOf(resource.status);
            if (status == 0) {
                // The geocoded address keeps the identity of the address being edited.
                Address edited = getArgs().getAddress();
                // Worked case: an edited address with id "a1" keeps "a1"; a new address, or an
                // edited one whose id is null, gets an empty string.
                resource.data.setId(edited != null && edited.getId() != null ? edited.getId() : "");
                // A new address gets a null default flag rather than false; an edited one keeps
                // its flag.
                resource.data.setDefault(edited != null ? edited.isDefault() : null);
                // Held in a local so the coroutine lambda uses this view model instance even if
                // the field changes later.
                NewAddressViewModel model = viewModel;
                // The save runs in viewModelScope, so it can outlive this view. Progress is not
                // hidden on this branch; the addressSave observer hides it on success or error.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new app.address.SaveAddressCoroutine(model, resource.data).invoke(continuation));
            } else if (status == 1) {
                hideProgress();
                // The resource's message becomes the dialog's body, with no title and no actions.
                showDialogWithActions(this, null, resource.message, null, null, null, null, null, null, 253);
            } else if (status == 2) {
                showProgress();
            }
            return Unit.INSTANCE;
        }));
        viewModel.getAddressSave().observe(getViewLifecycleOwner(), new EventObserver<Resource2<Address>>(resource -> {
            int status = ResourceStatus.indexOf(resource.status);
            if (status == 0) {
                hideProgress();
                // Only a saved address closes the screen; on error the form stays filled so it can
                // be corrected.
                navigateUp();
            } else if (status == 1) {
                hideProgress();
                showDialogWithActions(this, null, resource.message, null, null, null, null, null, null, 253);
            } else if (status == 2) {
                showProgress();
            }
            return Unit.INSTANCE;
        }));
        viewModel.getEstimate().observe(getViewLifecycleOwner(), new EventObserver<Resource2<CheckoutResult>>(resource -> {
            onEstimate(resource);
            return Unit.INSTANCE;
        }));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An address picked on the map (ValidateAddressFragment) comes back on this entry's saved state.
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.newAddressFragment);
        // Attached to the entry's lifecycle rather than the view's, so it follows the navigation
        // destination.
        entry.getLifecycle().addObserver(new AddressObserver(entry, this));
    }

    /** The estimate for the address as AddressesFragment handles it: success selects it, errors offer the delivery time screen, the estimated time or going back. */
    private void onEstimate(Resource2<CheckoutResult> resource) {
        int status = ResourceStatus.indexOf(resource.status);
        CheckoutResult result = resource.data;
        // Loading returns early with progress shown; every other status hides progress first, so
        // no dialog appears over the spinner.
        if (status == 2) {
            showProgress();
            return;
        }
        hideProgress();
        if (status == 0) {
            // A success status can still carry a non-Success result; that case reports an invalid
            // address instead of selecting one.
            if (result instanceof CheckoutResult.Success) {
                getViewModel().selectAddress(result.address, false);
            } else {
                showDialogWithActions(this, getString(R.string.invalid_address), null, null, null, null, null, null, null, 254);
            }
        } else if (status == 1 && result != null) {
            if (result instanceof CheckoutResult.ZoneError) {
                showDialogWithActions(this, null, ((CheckoutResult.ZoneError) result).error, null, null, null, null, null, null, 253);
            } else if (result instanceof CheckoutResult.DeliveryTimeError) {
                CheckoutResult.DeliveryTimeError error = (CheckoutResult.DeliveryTimeError) result;
                // A delivery time error without data shows no dialog.
                if (error.data != null) {
                    // allowChange adds an action to change the delivery time; without it only the
                    // error text is shown, and that text is error.error as it is, even when null.
                    if (error.allowChange) {
                        String message = error.error != null ? error.error : getString(R.string.error_estimate_delivery_time);
                        showDialogWithActions(this, message, "", getString(R.string.action_change_delivery_time), null, null,
                                new NavigateToDeliveryTimeAction(this), null, null, 216);
                    } else {
                        showDialogWithActions(this, error.error, null, null, null, null, null, null, null, 254);
                    }
                }
            } else if (result instanceof CheckoutResult.ChangeDeliveryTimeError) {
                CheckoutResult.ChangeDeliveryTimeError error = (CheckoutResult.ChangeDeliveryTimeError) result;
                if (error.data != null) {
                    String message = error.error != null ? error.error : getString(R.string.error_estimate_delivery_time);
                    // The message fallback covers both branches here. allowChange offers changing
                    // the time or using the estimate; without it only the estimated time can be
                    // used.
                    if (error.allowChange) {
                        showDialogWithActions(this, message, "", getString(R.string.action_change_delivery_time),
                                getString(R.string.action_use_estimated_time), null, new NavigateToDeliveryTimeRetryAction(this),
                                new SaveAddressAction(resource, this, result), null, 144);
                    } else {
                        showDialogWithActions(this, message, "", getString(R.string.action_use_estimated_time), null, null,
                                new SaveAddressRetryAction(resource, this, result), null, null, 216);
                    }
                }
            } else if (result instanceof CheckoutResult.MinAmountError) {
                String message = ((CheckoutResult.MinAmountError) result).error;
                // Minimum-amount errors get back-to-shopping and cancel actions, handled by
                // RestartMainActivityAction and CloseFragmentAction.
                showDialogWithActions(this, message != null ? message : getString(R.string.error_min_amount_delivery), "",
                        getString(R.string.action_back_shopping), getString(R.string.cancel), null,
                        new RestartMainActivityAction(this), new CloseFragmentAction(this), null, 144);
            } else if (result instanceof CheckoutResult.GenericError) {
                String message = ((CheckoutResult.GenericError) result).error;
                // GenericError gets only its message, or a default text when it has none; any
                // other result type at status 1 shows nothing.
                showDialogWithActions(this, message != null ? message : getString(R.string.error_estimate_delivery), "",
                        null, null, null, null, null, null, 252);
            }
        }
    }

    /** Puts the address's fields into the form. */
    public final void fillForm(Address address) {
        // Each field takes the address's value as it is; setText with null leaves that field
        // empty.
        binding.line1Input.setText(address.getAddress());
        binding.line2Input.setText(address.getLine2());
        binding.cityInput.setText(address.getCity());
        binding.stateInput.setText(address.getState());
        binding.zipInput.setText(address.getZipCode());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held; anything that reads binding must not run
        // after this.
        binding = null;
    }
}
