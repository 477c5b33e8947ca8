/*
 * Builds the account profile screen. It inflates a layout, checks that each required child view
 * exists, packs the views into a ProfileBinding and fetches a ProfileViewModel scoped to this
 * fragment. onCreateView subscribes through the view's lifecycle owner to the view model's user
 * data, settings, phone update, connectivity, phone code, delete request, verification, dark mode
 * and QR code streams. It also subscribes to one event from the shared view model returned by
 * getViewModel(). Text watchers send phone edits to the view model, and each button gets a click
 * listener chosen by an integer. The binding field is shared by all these callbacks and is valid
 * only from a successful onCreateView until onDestroyView.
 */
package app.user.profile;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.braronia.elpaisa.R;

import java.util.Objects;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.SharedViewModel;
import app.base.ShowCodeVerificationCoroutineKt;
import app.binding.ProfileBinding;
import app.bridge.CallbackDispatcher2;
import app.event.EventObserver;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.format.VerificationStatus;
import app.network.response.Resource2;
import status.ResourceStatus;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import slider.pager.ViewFinder;

/**
 * Nearly all screen logic sits in onCreateView; the other overrides hand the binding root and view
 * model to BaseFragment, or release the binding when the view goes away.
 */
public final class ProfileFragment extends BaseFragment {

    /**
     * Assigned in the static block rather than at its declaration, so this is not a compile-time
     * constant: code in other classes reads the field at run time instead of having the value
     * inlined.
     */
    public static final int INITIAL_STATE;

    /**
     * Set only at the end of a successful lookup chain in onCreateView and set back to null in
     * onDestroyView; getContentView and the observer and listener callbacks below all read it, so
     * they are only valid between those two points.
     */
    public ProfileBinding binding;
    /**
     * Reassigned on every onCreateView, but ViewModelProvider returns the instance already kept in
     * this fragment's ViewModelStore when there is one, so the same view model and its state
     * outlive view recreation and configuration changes while the fragment remains.
     */
    public ProfileViewModel viewModel;

    /**
     * Dereferences binding with no check, so a call before onCreateView has built the binding, or
     * after onDestroyView cleared it, throws NullPointerException.
     */
    @Override
    public View getContentView() {
        return binding.root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes options-menu items, so the host forwards
        // options-menu callbacks to it; it is set in onCreate so it is in place before the menu is
        // built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters and the fragment
        // framework attaches the returned view itself, so attaching here as well would add the
        // view twice.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Holds the ID of the latest lookup; if that lookup returns null, control skips all
        // remaining nested blocks, and the code after them uses id to name the missing view in the
        // exception.
        int id;

        id = R.id.btnAddresses;
        // Each lookup searches below the inflated view by ID, and the chain runs in a fixed order,
        // so when several views are absent only the first one in this order is reported; a view of
        // another type than the cast throws ClassCastException instead.
        TextView btnAddresses = (TextView) ViewFinder.findChildViewById(R.id.btnAddresses, view);

        if (btnAddresses != null) {
            id = R.id.btn_cancel_request;
            Button btnCancelRequest = (Button) ViewFinder.findChildViewById(R.id.btn_cancel_request, view);

            if (btnCancelRequest != null) {
                id = R.id.btnCards;
                TextView btnCards = (TextView) ViewFinder.findChildViewById(R.id.btnCards, view);

                if (btnCards != null) {
                    id = R.id.btnLogout;
                    TextView btnLogout = (TextView) ViewFinder.findChildViewById(R.id.btnLogout, view);

                    if (btnLogout != null) {
                        id = R.id.btn_manage_account;
                        TextView btnManageAccount = (TextView) ViewFinder.findChildViewById(R.id.btn_manage_account, view);

                        if (btnManageAccount != null) {
                            id = R.id.btnOrders;
                            TextView btnOrders = (TextView) ViewFinder.findChildViewById(R.id.btnOrders, view);

                            if (btnOrders != null) {
                                id = R.id.btnQrCode;
                                TextView btnQrCode = (TextView) ViewFinder.findChildViewById(R.id.btnQrCode, view);

                                if (btnQrCode != null) {
                                    id = R.id.btn_theme_mode;
                                    ImageView btnThemeMode = (ImageView) ViewFinder.findChildViewById(R.id.btn_theme_mode, view);

                                    if (btnThemeMode != null) {
                                        id = R.id.btnVerifyPhone;
                                        TextView btnVerifyPhone = (TextView) ViewFinder.findChildViewById(R.id.btnVerifyPhone, view);

                                        if (btnVerifyPhone != null) {
                                            id = R.id.layout_account_status;
                                            RelativeLayout layoutAccountStatus = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_account_status, view);

                                            if (layoutAccountStatus != null) {
                                                id = R.id.layout_info;
                                                LinearLayout layoutInfo = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_info, view);

                                                if (layoutInfo != null) {
                                                    // The inflated root itself is cast, so the layout's
                                                    // top element must be a NestedScrollView or this
                                                    // throws ClassCastException; the same object is
                                                    // passed in two positions to ProfileBinding below.
                                                    NestedScrollView root = (NestedScrollView) view;

                                                    id = R.id.lbl_title;
                                                    TextView lblTitle = (TextView) ViewFinder.findChildViewById(R.id.lbl_title, view);

                                                    if (lblTitle != null) {
                                                        id = R.id.lblVerified;
                                                        ImageView lblVerified = (ImageView) ViewFinder.findChildViewById(R.id.lblVerified, view);

                                                        if (lblVerified != null) {
                                                            id = R.id.tvEmail;
                                                            TextView tvEmail = (TextView) ViewFinder.findChildViewById(R.id.tvEmail, view);

                                                            if (tvEmail != null) {
                                                                id = R.id.tv_msg;
                                                                TextView tvMsg = (TextView) ViewFinder.findChildViewById(R.id.tv_msg, view);

                                                                if (tvMsg != null) {
                                                                    id = R.id.tv_name;
                                                                    TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);

                                                                    if (tvName != null) {
                                                                        id = R.id.tvPhone;
                                                                        TextView tvPhone = (TextView) ViewFinder.findChildViewById(R.id.tvPhone, view);

                                                                        if (tvPhone != null) {
                                                                            id = R.id.view_line_1;
                                                                            View lineView1 = ViewFinder.findChildViewById(R.id.view_line_1, view);

                                                                            if (lineView1 != null) {
                                                                                id = R.id.view_line_2;
                                                                                View lineView2 = ViewFinder.findChildViewById(R.id.view_line_2, view);

                                                                                if (lineView2 != null) {
                                                                                    // Reached only when every lookup above returned a
                                                                                    // view. Arguments are positional and must match the
                                                                                    // ProfileBinding constructor's order; root is given
                                                                                    // both first and twelfth, so two binding fields
                                                                                    // refer to one NestedScrollView.
                                                                                    binding = new ProfileBinding(root,
                                                                                            btnAddresses, btnCancelRequest, btnCards, btnLogout,
                                                                                            btnManageAccount, btnOrders, btnQrCode, btnThemeMode,
                                                                                            btnVerifyPhone, layoutAccountStatus, root, lblTitle,
                                                                                            lblVerified, tvEmail, tvName, tvPhone);

                                                                                    // requireActivity throws IllegalStateException when
                                                                                    // the fragment is detached; during onCreateView it
                                                                                    // is attached, so this yields the hosting activity's
                                                                                    // Application for the factory.
                                                                                    Application application = requireActivity().getApplication();

                                                                                    // The provider calls this factory only when the
                                                                                    // store has no ProfileViewModel yet; on later passes
                                                                                    // the stored instance is returned and the new
                                                                                    // factory is never asked to create one.
                                                                                    ProfileViewModel.ProfileViewModelFactory factory =
                                                                                            new ProfileViewModel.ProfileViewModelFactory(application);

                                                                                    // The fragment's own store, so this view model is
                                                                                    // private to this screen; the shared view model from
                                                                                    // getViewModel() is a separate object, observed
                                                                                    // further down.
                                                                                    ViewModelStore viewModelStore = getViewModelStore();
                                                                                    viewModel = new ViewModelProvider(viewModelStore, factory)
                                                                                            .get(ProfileViewModel.class);

                                                                                    // getViewLifecycleOwner ties each subscription to
                                                                                    // the view, so it ends when the view is destroyed
                                                                                    // and a fresh one is added on the next onCreateView
                                                                                    // instead of stacking up on the fragment's longer
                                                                                    // lifecycle. ProfileObserver is reused for three
                                                                                    // sources, told apart by the integers 0, 1 and 2.
                                                                                    viewModel.getUserLiveData().observe(getViewLifecycleOwner(),
                                                                                            new ProfileObserver(this, 0));

                                                                                    // Read as a field rather than through a getter like
                                                                                    // the other streams; index 1 selects
                                                                                    // ProfileObserver's handling for it.
                                                                                    viewModel.appSettingsLive.observe(getViewLifecycleOwner(),
                                                                                            new ProfileObserver(this, 1));

                                                                                    // Status index: 0 = success, 1 = error, 2 = loading
                                                                                    viewModel.getPhoneUpdateStateView().observe(
                                                                                            getViewLifecycleOwner(),
                                                                                            new EventObserver<>(
                                                                                                    (value)->{
                                                                                                        // The payload arrives untyped and is cast, so
                                                                                                        // anything other than a Resource2 throws
                                                                                                        // ClassCastException; the lambda returns Unit
                                                                                                        // because EventObserver takes a Kotlin function.
                                                                                                        Resource2 resource = (Resource2) value;

                                                                                                        // ResourceStatus.ordinal turns the raw status into
                                                                                                        // the index the cases test; an index outside 0 to 2
                                                                                                        // matches no case, and the event is ignored.
                                                                                                        switch (ResourceStatus.ordinal(resource.status)) {
                                                                                                            case 0->{
                                                                                                                // Removes the indefinite "please wait" snackbar that
                                                                                                                // the loading case left on screen.
                                                                                                                hideSnackbarIfShown();

                                                                                                                Object phone = resource.data;

                                                                                                                // data is cast to String for this check and
                                                                                                                // formatted below; when hasValue rejects it, the
                                                                                                                // else branch shows the invalid-phone dialog instead
                                                                                                                // of asking for confirmation.
                                                                                                                if (StringUtils.hasValue((String) phone)) {
                                                                                                                    String title = getString(R.string.title_dialog_verify_phone);
                                                                                                                    String content = getString(R.string.content_dialog_verify_phone);

                                                                                                                    // The phone fills the format specifier in the
                                                                                                                    // resource text: for content "Send a code to %s?"
                                                                                                                    // and phone "0123", message becomes "Send a code to
                                                                                                                    // 0123?"; String.format ignores arguments beyond the
                                                                                                                    // specifiers the text contains.
                                                                                                                    String message = String.format(content, phone);

                                                                                                                    // OK sends the code through BiometricDisableAction;
                                                                                                                    // cancel has no action.
                                                                                                                    BaseFragment.showDialogWithActions(this, title, message,
                                                                                                                            getString(android.R.string.ok),
                                                                                                                            null,
                                                                                                                            getString(android.R.string.cancel),
                                                                                                                            new BiometricDisableAction(this),
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            128);
                                                                                                                }
                                                                                                                else {
                                                                                                                    // Only a title is supplied, with no message, button
                                                                                                                    // labels or actions.
                                                                                                                    BaseFragment.showDialogWithActions(this,
                                                                                                                            getString(R.string.invalid_phone),
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            null,
                                                                                                                            254);
                                                                                                                }
                                                                                                            }
                                                                                                            // Handled like an unusable phone, except that the
                                                                                                            // view model's own message is shown when it has one.
                                                                                                            case 1->{
                                                                                                                hideSnackbarIfShown();

                                                                                                                // requireNonNullElseGet calls the supplier only when
                                                                                                                // message is null, so the fallback resource string
                                                                                                                // is fetched only in that case.
                                                                                                                BaseFragment.showDialogWithActions(this,
                                                                                                                        Objects.requireNonNullElseGet(resource.message,
                                                                                                                                ()->getString(R.string.invalid_phone)),
                                                                                                                        null,
                                                                                                                        null,
                                                                                                                        null,
                                                                                                                        null,
                                                                                                                        null,
                                                                                                                        null,
                                                                                                                        null,
                                                                                                                        254);
                                                                                                            }
                                                                                                            // Indefinite, so the snackbar stays until a later
                                                                                                            // success or error event hides it.
                                                                                                            case 2->showIndefiniteSnackbar(getString(R.string.please_wait));
                                                                                                        }

                                                                                                        // Unit.INSTANCE is the return value each of these
                                                                                                        // Kotlin-function lambdas must produce; it carries
                                                                                                        // no result.
                                                                                                        return Unit.INSTANCE;
                                                                                                    }));

                                                                                    // Drives the general progress indicator rather than
                                                                                    // the snackbar used for phone updates.
                                                                                    viewModel.connectivityEvents.observe(
                                                                                            getViewLifecycleOwner(),
                                                                                            new EventObserver<>((value)->{
                                                                                                Resource2 resource = (Resource2) value;

                                                                                                switch (ResourceStatus.ordinal(resource.status)) {
                                                                                                    case 0->hideProgress();
                                                                                                    // An error without a message only hides progress and
                                                                                                    // shows nothing to the user.
                                                                                                    case 1->{
                                                                                                        hideProgress();

                                                                                                        String message = resource.message;

                                                                                                        if (message != null) {
                                                                                                            showDialogWithActions(this, getString(R.string.title_error), message,
                                                                                                                    null, null, null, null, null, null, 252);
                                                                                                        }
                                                                                                    }
                                                                                                    // Loading shows progress; the success and error
                                                                                                    // cases hide it again.
                                                                                                    case 2->showProgress();
                                                                                                }

                                                                                                return Unit.INSTANCE;
                                                                                            }));

                                                                                    // Outcome of asking for a verification code: it
                                                                                    // toggles the verify button and, on success, passes
                                                                                    // the code to the shared view model.
                                                                                    viewModel.getPhoneCodeStateView().observe(
                                                                                            getViewLifecycleOwner(),
                                                                                            new EventObserver<>(
                                                                                                    (value)->{
                                                                                                        Resource2 resource = (Resource2) value;

                                                                                                        TextView verifyPhoneView = binding.btnVerifyPhone;
                                                                                                        int status = resource.status;
                                                                                                        // Compares the raw status, before
                                                                                                        // ResourceStatus.ordinal maps it: the button is
                                                                                                        // disabled only while status equals 3 and enabled
                                                                                                        // again by any other event. Since this runs before
                                                                                                        // the switch, it applies even to statuses that match
                                                                                                        // no case.
                                                                                                        verifyPhoneView.setEnabled(status != 3);

                                                                                                        String message = resource.message;

                                                                                                        switch (ResourceStatus.ordinal(status)) {
                                                                                                            case 0->{
                                                                                                                hideProgress();
                                                                                                                hideSnackbarIfShown();

                                                                                                                // On success, data carries the code to confirm; a
                                                                                                                // null code is reported like a failure, with the
                                                                                                                // view model's message or a default
                                                                                                                // phone-verification error.
                                                                                                                Object confirmCode = resource.data;

                                                                                                                if (confirmCode != null) {
                                                                                                                    SharedViewModel sharedViewModel = getViewModel();
                                                                                                                    // Launched in the shared view model's scope, so the
                                                                                                                    // coroutine belongs to that view model rather than
                                                                                                                    // to this fragment's view and is cancelled only when
                                                                                                                    // that view model is cleared; the code is cast to
                                                                                                                    // String inside the lambda.
                                                                                                                    BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowCodeVerificationCoroutineKt.showCodeVerificationCoroutine(sharedViewModel, (String) confirmCode, continuation));
                                                                                                                }
                                                                                                                else {
                                                                                                                    // Unlike the error case below, this dialog has no
                                                                                                                    // separate title; the message itself is passed in
                                                                                                                    // the title position.
                                                                                                                    showDialogWithActions(this,
                                                                                                                            Objects.requireNonNullElseGet(message,
                                                                                                                                    ()->getString(R.string.error_phone_verify)),
                                                                                                                            null, null, null, null, null, null,
                                                                                                                            null, 254);
                                                                                                                }
                                                                                                            }
                                                                                                            case 1->{
                                                                                                                hideProgress();
                                                                                                                hideSnackbarIfShown();

                                                                                                                // Error title plus the view model's message, or the
                                                                                                                // generic phone-verification error text when that
                                                                                                                // message is null.
                                                                                                                showDialogWithActions(this,
                                                                                                                        getString(R.string.title_error),
                                                                                                                        Objects.requireNonNullElseGet(message,
                                                                                                                                ()->getString(R.string.error_phone_verify)),
                                                                                                                        null, null, null, null, null, null, 252);
                                                                                                            }
                                                                                                            // Loading shows progress; the button's enabled state
                                                                                                            // was already set above from the raw status.
                                                                                                            case 2->showProgress();
                                                                                                        }

                                                                                                        return Unit.INSTANCE;
                                                                                                    }));

                                                                                    // Result of a request to cancel account deletion,
                                                                                    // shown as progress, then a confirmation message or
                                                                                    // an error dialog.
                                                                                    viewModel.getDeleteRequestStateView().observe(
                                                                                            getViewLifecycleOwner(),
                                                                                            new EventObserver<>((value)->{
                                                                                                // Cast as in the other event observers; a payload of
                                                                                                // another type throws ClassCastException.
                                                                                                Resource2 resource = (Resource2) value;

                                                                                                switch (ResourceStatus.ordinal(resource.status)) {
                                                                                                    case 0->{
                                                                                                        hideProgress();

                                                                                                        // On success, data is cast to String and becomes the
                                                                                                        // message body; when data is null, the default
                                                                                                        // confirmation text is used instead.
                                                                                                        BaseFragment.showMessage(this,
                                                                                                                getString(R.string.title_cancel_delete_request_sent),
                                                                                                                Objects.requireNonNullElseGet((String)resource.data,
                                                                                                                        ()->getString(R.string.content_cancel_delete_request_sent)),
                                                                                                                null, null, null, null, null, 124);
                                                                                                    }
                                                                                                    // Progress is hidden before the dialog so the
                                                                                                    // indicator does not stay behind it.
                                                                                                    case 1->{
                                                                                                        hideProgress();

                                                                                                        // The fallback here is the generic unknown-error
                                                                                                        // text, not a phone-specific one.
                                                                                                        showDialogWithActions(this, getString(R.string.title_error),
                                                                                                                Objects.requireNonNullElseGet(resource.message,
                                                                                                                        ()->getString(R.string.unknown_error)),
                                                                                                                null, null, null, null, null, null, 252);
                                                                                                    }
                                                                                                    case 2->showProgress();
                                                                                                }

                                                                                                return Unit.INSTANCE;
                                                                                            }));

                                                                                    viewModel.getVerifyPhoneStateView().observe(
                                                                                            getViewLifecycleOwner(),
                                                                                            new EventObserver<>((value)->{
                                                                                                // Maps the state onto two views: MustVerify shows
                                                                                                // the verify button and hides the badge, Verified
                                                                                                // shows the badge and hides the button, and any
                                                                                                // other value hides both.
                                                                                                VerificationStatus phoneState = (VerificationStatus) value;

                                                                                                binding.btnVerifyPhone.setVisibility(
                                                                                                        phoneState == VerificationStatus.MustVerify ? View.VISIBLE : View.GONE);
                                                                                                binding.lblVerified.setVisibility(
                                                                                                        phoneState == VerificationStatus.Verified ? View.VISIBLE : View.GONE);

                                                                                                return Unit.INSTANCE;
                                                                                            }));

                                                                                    // The theme button is offered only where dark mode is allowed.
                                                                                    viewModel.getDarkModeEnabledView().observe(
                                                                                            getViewLifecycleOwner(),
                                                                                            enabled -> binding.btnThemeMode.setVisibility(enabled ? View.VISIBLE : View.GONE));

                                                                                    // Third use of ProfileObserver, with index 2, for
                                                                                    // the QR code flag.
                                                                                    viewModel.getQrCodeEnabledView().observe(getViewLifecycleOwner(),
                                                                                            new ProfileObserver(this, 2));

                                                                                    // This observes the shared view model from
                                                                                    // getViewModel(), not this fragment's viewModel.
                                                                                    // A verified phone (from the code screen) is stored on this profile.
                                                                                    getViewModel().getErrorVisible().observe(getViewLifecycleOwner(),
                                                                                            new EventObserver<>(verified -> {
                                                                                                // The event's value is not read: each delivered
                                                                                                // event makes the profile view model store the
                                                                                                // verified phone.
                                                                                                SetVerifiedPhoneCoroutineKt.setVerifiedPhone(viewModel);
                                                                                                return Unit.INSTANCE;
                                                                                            }));

                                                                                    TextView nameView = binding.tvName;
                                                                                    // Name edits are not forwarded to the view model.
                                                                                    nameView.addTextChangedListener(new TextChangedWatcher(
                                                                                            (str)-> Unit.INSTANCE));

                                                                                    // Unlike the name and email fields, phone text is
                                                                                    // sent on to the view model.
                                                                                    TextView phoneView = binding.tvPhone;
                                                                                    phoneView.addTextChangedListener(new TextChangedWatcher(
                                                                                            (str)-> {
                                                                                                // Copies the current view model into a local so the
                                                                                                // coroutine lambda refers to that instance.
                                                                                                ProfileViewModel profileViewModel = viewModel;

                                                                                                // Each watcher callback starts its own coroutine in
                                                                                                // the view model's scope with the new text, cast to
                                                                                                // String; if the watcher reports "1", "12" and "123"
                                                                                                // in turn, three launches run, and this code neither
                                                                                                // cancels earlier ones nor orders their completion.
                                                                                                BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetPhoneCoroutineKt.setPhoneCoroutine(profileViewModel, (String) str, continuation));

                                                                                                return Unit.INSTANCE;
                                                                                            }));

                                                                                    TextView emailView = binding.tvEmail;
                                                                                    // Email edits are not forwarded to the view model.
                                                                                    emailView.addTextChangedListener(new TextChangedWatcher(
                                                                                            (str)-> Unit.INSTANCE));

                                                                                    // Two listener classes share the buttons, each told
                                                                                    // apart by an integer: AccountOptionsClickListener
                                                                                    // index 0 is set on the QR code button, 1 on cancel
                                                                                    // request, 2 on verify phone, 3 on theme mode and 4
                                                                                    // on orders; AccountClickListener index 0 is on
                                                                                    // cards, 1 on logout, 2 on manage account and 3 on
                                                                                    // addresses.
                                                                                    binding.btnVerifyPhone.setOnClickListener(
                                                                                            new AccountOptionsClickListener(this, 2));

                                                                                    binding.btnManageAccount.setOnClickListener(
                                                                                            new AccountClickListener(this, 2));

                                                                                    binding.btnThemeMode.setOnClickListener(
                                                                                            new AccountOptionsClickListener(this, 3));

                                                                                    binding.btnAddresses.setOnClickListener(
                                                                                            new AccountClickListener(this, 3));

                                                                                    binding.btnOrders.setOnClickListener(
                                                                                            new AccountOptionsClickListener(this, 4));

                                                                                    binding.btnCards.setOnClickListener(
                                                                                            new AccountClickListener(this, 0));

                                                                                    binding.btnQrCode.setOnClickListener(
                                                                                            new AccountOptionsClickListener(this, 0));

                                                                                    binding.btnLogout.setOnClickListener(
                                                                                            new AccountClickListener(this, 1));

                                                                                    binding.btnCancelRequest.setOnClickListener(
                                                                                            new AccountOptionsClickListener(this, 1));

                                                                                    // The scroll view is the same NestedScrollView as
                                                                                    // the binding root; scroll changes go to
                                                                                    // CallbackDispatcher2, built with this fragment and
                                                                                    // the value 21.
                                                                                    binding.scrollView.setOnScrollChangeListener(
                                                                                            new CallbackDispatcher2(this, 21));

                                                                                    // The returned view comes from
                                                                                    // BaseFragment.onCreateView rather than being the
                                                                                    // inflated view directly; binding is assigned before
                                                                                    // this call, so getContentView already works while
                                                                                    // it runs.
                                                                                    return super.onCreateView(inflater, container, savedInstanceState);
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
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. id then holds that view's ID. getResourceName
        // yields the "package:type/entry" form, for example "com.braronia.elpaisa:id/btnCards".
        String name = view.getResources().getResourceName(id);
        // Thrown out of onCreateView, so no view is returned, and on this pass viewModel is not
        // fetched and no observer or listener is set; binding keeps its previous value, null on a
        // first creation or after onDestroyView.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, while binding still refers to the views.
        super.onDestroyView();
        // Dropping the binding releases this fragment's hold on the destroyed views, so they can
        // be garbage collected while the fragment itself lives on, for example on the back stack;
        // reads of binding before the next onCreateView throw NullPointerException.
        binding = null;
    }

    @Override
    public void onResume() {
        // Only the base behaviour runs; all screen state is set up in onCreateView and refreshed
        // by the observers.
        super.onResume();
    }

    /**
     * Nothing runs when BaseFragment calls this; setup has already been done in onCreateView.
     */
    @Override
    public void onContentReady() {}

    @Override
    public AppViewModel getPresenter() {
        // Gives BaseFragment the fragment-scoped view model as its AppViewModel; this is null
        // until onCreateView has reached the point where viewModel is assigned.
        return viewModel;
    }

    static {
        // Runs once, when the class is initialized, before any instance exists.
        INITIAL_STATE = 0;
    }
}
