/*
 * Runs a bottom sheet where the user enters a one-time code for the phone number passed in the
 * navigation arguments. onCreateView binds the views and creates CheckoutOtpViewModel from the
 * phone and code arguments. It then attaches LiveData observers for the result, loading state and
 * timer text, adds the input and click listeners, and starts the view model's timer. On success
 * the sheet marks the phone verified and navigates up; on failure it shows the message under the
 * field. Between onResume and onPause, EventBus SmsCodeEvents fill in the code.
 */
package com.braronia.app.checkout.code;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavArgsLazy;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;

import app.binding.MainScreenBinding;

import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.core.eventbus.SmsCodeEvent;
import com.braronia.app.widgets.OtpEditText;
import com.braronia.elpaisa.R;

import app.binding.FragmentFaqsBinding;

import app.event.Event;
import app.event.EventObserver;

import app.format.StringUtils;
import app.format.TextChangedWatcher;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.listeners.ViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.checkout.otp.CheckoutOTPFragmentArgs;
import app.checkout.otp.CheckoutOtpViewModel;
import app.checkout.otp.OtpClickListener;

import app.network.response.Resource2;

import status.ResourceStatus;

import slider.pager.ViewFinder;

public final class CheckoutOTPFragment extends BaseBottomSheetFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every read goes through checkNotNull and
     * is valid only while the view exists.
     */
    public MainScreenBinding _binding;
    /**
     * Assigned once per onCreateView from ViewModelProvider; getController and the null checks
     * below throw the Kotlin uninitialized-property exception if it is read before that.
     */
    public CheckoutOtpViewModel viewModel;
    public static final int INITIAL_STATE = 0;
    /**
     * NavArgsLazy reads and caches the arguments from the Bundle that FragmentArgumentsProvider
     * returns; getValue throws IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CheckoutOTPFragmentArgs.class), new FragmentArgumentsProvider(this));

    /**
     * Hands the base sheet the root of the current binding; calling it before onCreateView or
     * after onDestroyView fails the checkNotNull.
     */
    @Override
    public final View getContentView() {
        MainScreenBinding mainScreenBinding = this._binding;
        Intrinsics.checkNotNull(mainScreenBinding);
        return mainScreenBinding.getContainerLayout();
    }

    /**
     * Looks up every required child in a fixed order and only then builds the view model,
     * observers and listeners, so none of that setup runs on a layout that lacks a view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_checkout_otp, container, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end can name that view; for example, a missing tv_error leaves i as R.id.tv_error.
        int i = R.id.btnOk;
        Button button = (Button) ViewFinder.find(R.id.btnOk, inflate);
        if (button != null) {
            i = R.id.btnSendAgain;
            TextView textView = (TextView) ViewFinder.find(R.id.btnSendAgain, inflate);
            if (textView != null) {
                i = R.id.edit_otp;
                OtpEditText otpEditText = (OtpEditText) ViewFinder.find(R.id.edit_otp, inflate);
                if (otpEditText != null) {
                    i = R.id.header;
                    View find = ViewFinder.find(R.id.header, inflate);
                    if (find != null) {
                        // The header is a nested layout with its own FragmentFaqsBinding, whose
                        // title view and action view are set up near the end of this method.
                        FragmentFaqsBinding bind = FragmentFaqsBinding.bind(find);
                        i = R.id.layout_edit_info;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.layout_edit_info, inflate);
                        if (linearLayout != null) {
                            i = R.id.layout_resend;
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(R.id.layout_resend, inflate);
                            if (linearLayout2 != null) {
                                i = R.id.tv_error;
                                TextView textView2 = (TextView) ViewFinder.find(R.id.tv_error, inflate);
                                if (textView2 != null) {
                                    i = R.id.tv_send_to;
                                    TextView textView3 = (TextView) ViewFinder.find(R.id.tv_send_to, inflate);
                                    if (textView3 != null) {
                                        i = R.id.tvTimer;
                                        TextView textView4 = (TextView) ViewFinder.find(R.id.tvTimer, inflate);
                                        if (textView4 != null) {
                                            // Later code reaches these views through
                                            // MainScreenBinding's fields with casts, such as
                                            // iconView as the OtpEditText and rootLayout as the
                                            // TextView that updateErrorState writes into.
                                            this._binding = new MainScreenBinding((LinearLayout) inflate, button, textView, otpEditText, bind, linearLayout, linearLayout2, textView2, textView3, textView4, 1);
                                            Application application = requireActivity().getApplication();
                                            Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                                            // The phone must be non-null here; the code argument
                                            // goes to the factory as is.
                                            String phone = ((CheckoutOTPFragmentArgs) this.args$delegate.getValue()).getPhone();
                                            Intrinsics.checkNotNullExpressionValue(phone, "args.phone");
                                            CheckoutOtpViewModel.Factory factory2 = new CheckoutOtpViewModel.Factory(application, phone, ((CheckoutOTPFragmentArgs) this.args$delegate.getValue()).getCode());
                                            ViewModelStore viewModelStore = getViewModelStore();
                                            // ViewModelProvider returns any CheckoutOtpViewModel
                                            // already in this fragment's store, so the factory,
                                            // and with it the phone and code, is used only when
                                            // none exists yet.
                                            ViewModel provider = new ViewModelProvider(viewModelStore, factory2).get(CheckoutOtpViewModel.class);
                                            Intrinsics.checkNotNullExpressionValue(provider, "ViewModelProvider(\n     …OTPViewModel::class.java)");
                                            this.viewModel = (CheckoutOtpViewModel) provider;
                                            // Handles each result update; the status ordinal
                                            // chooses between the success, failure and in-progress
                                            // branches.
                                            final class StateObserver extends Lambda implements Function1 {
                                                public StateObserver() {
                                                    super(1);
                                                }

                                                @Override
                                                public final Object invoke(Object obj) {
                                                    Resource2 resource = (Resource2) obj;
                                                    Intrinsics.checkNotNullParameter(resource, "it");
                                                    // Ordinal 0 is treated as success, 1 as failure and
                                                    // 2 as in progress; any other ordinal leaves the
                                                    // screen unchanged.
                                                    switch (ResourceStatus.ordinal(resource.status)) {
                                                        case 0:
                                                            CheckoutOTPFragment checkoutOTPFragment = CheckoutOTPFragment.this;
                                                            checkoutOTPFragment.hideProgress();
                                                            String str = (String) resource.data;
                                                            // A non-empty data string is shown as a snackbar
                                                            // before the sheet closes; null or "" shows nothing.
                                                            boolean isNotEmpty = StringUtils.isNotEmpty(str);
                                                            CheckoutOTPFragment checkoutOTPFragment2 = CheckoutOTPFragment.this;
                                                            if (isNotEmpty) {
                                                                checkoutOTPFragment2.showSnackbar(str);
                                                            }
                                                            // Publishes a one-shot Event wrapping true on
                                                            // phoneVerified, then closes the sheet with
                                                            // navigateUp.
                                                            checkoutOTPFragment2.getViewModel().getPhoneVerified().setValue(new Event(Boolean.TRUE));
                                                            checkoutOTPFragment2.navigateUp();
                                                            break;
                                                        case 1:
                                                            CheckoutOTPFragment.this.hideProgress();
                                                            // A null or empty message clears the error instead
                                                            // of showing one, because updateErrorState treats
                                                            // both the same way.
                                                            CheckoutOTPFragment.updateErrorState(CheckoutOTPFragment.this, resource.message);
                                                            break;
                                                        case 2:
                                                            CheckoutOTPFragment.this.showProgress();
                                                            break;
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            }
                                            // Every observer is tied to the view lifecycle owner,
                                            // so updates stop after onDestroyView, when _binding
                                            // is null and the lambdas would fail their
                                            // checkNotNull.
                                            LiveData liveData = this.viewModel.resultStateLive;
                                            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                            liveData.observe(viewLifecycleOwner, new EventObserver(new StateObserver()));
                                            CheckoutOtpViewModel checkoutOtpViewModel = this.viewModel;
                                            if (checkoutOtpViewModel == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                            // Loading updates go to ObserverDispatcher, and the
                                            // int argument picks its handling inside that class.
                                            checkoutOtpViewModel.loadingStateLive.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 6));
                                            CheckoutOtpViewModel checkoutOtpViewModel2 = this.viewModel;
                                            if (checkoutOtpViewModel2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                            LiveData liveData2 = checkoutOtpViewModel2.timerTextLive;
                                            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                                            // While the timer text is shown, the resend layout stays hidden
                                            final class TimerTextObserver extends Lambda implements Function1 {
                                                public TimerTextObserver() {
                                                    super(1);
                                                }

                                                @Override
                                                public final Object invoke(Object obj) {
                                                    String str = (String) obj;
                                                    // Non-empty text makes contentLayout GONE (8) and
                                                    // shows it in the pager TextView (0 is VISIBLE).
                                                    // Null or empty text shows contentLayout again and
                                                    // makes the timer view GONE.
                                                    boolean isNotEmpty = StringUtils.isNotEmpty(str);
                                                    CheckoutOTPFragment checkoutOTPFragment = CheckoutOTPFragment.this;
                                                    if (isNotEmpty) {
                                                        MainScreenBinding mainScreenBinding = checkoutOTPFragment._binding;
                                                        Intrinsics.checkNotNull(mainScreenBinding);
                                                        ((LinearLayout) mainScreenBinding.contentLayout).setVisibility(8);
                                                        MainScreenBinding mainScreenBinding2 = checkoutOTPFragment._binding;
                                                        Intrinsics.checkNotNull(mainScreenBinding2);
                                                        ((TextView) mainScreenBinding2.pager).setVisibility(0);
                                                        MainScreenBinding mainScreenBinding3 = checkoutOTPFragment._binding;
                                                        Intrinsics.checkNotNull(mainScreenBinding3);
                                                        ((TextView) mainScreenBinding3.pager).setText(str);
                                                    } else {
                                                        MainScreenBinding mainScreenBinding4 = checkoutOTPFragment._binding;
                                                        Intrinsics.checkNotNull(mainScreenBinding4);
                                                        ((LinearLayout) mainScreenBinding4.contentLayout).setVisibility(0);
                                                        MainScreenBinding mainScreenBinding5 = checkoutOTPFragment._binding;
                                                        Intrinsics.checkNotNull(mainScreenBinding5);
                                                        ((TextView) mainScreenBinding5.pager).setVisibility(8);
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            }
                                            liveData2.observe(viewLifecycleOwner2, new EventObserver(new TimerTextObserver()));
                                            MainScreenBinding mainScreenBinding = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding);
                                            OtpEditText otpEditText2 = (OtpEditText) mainScreenBinding.iconView;
                                            Intrinsics.checkNotNullExpressionValue(otpEditText2, "binding.editOtp");
                                            // Any edit of the code clears the error text and icon
                                            // by passing null to updateErrorState.
                                            final class OtpTextChangedHandler extends Lambda implements Function1 {
                                                public OtpTextChangedHandler() {
                                                    super(1);
                                                }

                                                @Override
                                                public final Object invoke(Object obj) {
                                                    Intrinsics.checkNotNullParameter((String) obj, "it");
                                                    CheckoutOTPFragment.updateErrorState(CheckoutOTPFragment.this, null);
                                                    return Unit.INSTANCE;
                                                }
                                            }
                                            otpEditText2.addTextChangedListener(new TextChangedWatcher(new OtpTextChangedHandler()));
                                            // Clicks on this button and on the header action view
                                            // go to OtpClickListener, whose int argument, 0 or 1,
                                            // picks the action inside that class.
                                            MainScreenBinding mainScreenBinding2 = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding2);
                                            ((Button) mainScreenBinding2.sideBar).setOnClickListener(new OtpClickListener(this, 0));
                                            MainScreenBinding mainScreenBinding3 = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding3);
                                            // titleText clicks go to ViewClickListener with int
                                            // argument 8; the action is defined in that class.
                                            mainScreenBinding3.titleText.setOnClickListener(new ViewClickListener(this, 8));
                                            MainScreenBinding mainScreenBinding4 = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding4);
                                            TextView textView5 = (TextView) mainScreenBinding4.toolbar;
                                            String string = getString(R.string.sent_to_subtitle);
                                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sent_to_subtitle)");
                                            // The phone is the single format argument for
                                            // sent_to_subtitle. A resource with no placeholder
                                            // ignores it, and one with two placeholders would make
                                            // String.format throw MissingFormatArgumentException.
                                            String format = String.format(string, Arrays.copyOf(new Object[]{((CheckoutOTPFragmentArgs) this.args$delegate.getValue()).getPhone()}, 1));
                                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                            textView5.setText(format);
                                            MainScreenBinding mainScreenBinding5 = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding5);
                                            ((MaterialTextView) ((FragmentFaqsBinding) mainScreenBinding5.searchField).titleView).setText(getString(R.string.otp_authentication));
                                            MainScreenBinding mainScreenBinding6 = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding6);
                                            ((FragmentFaqsBinding) mainScreenBinding6.searchField).getActionView().setOnClickListener(new OtpClickListener(this, 1));
                                            CheckoutOtpViewModel checkoutOtpViewModel3 = this.viewModel;
                                            if (checkoutOtpViewModel3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                            // Starts the view model's timer each time the view is
                                            // created; its text reaches the screen only through
                                            // the timerTextLive observer registered above.
                                            checkoutOtpViewModel3.timer.start();
                                            // Show the soft keyboard for entering the code
                                            requireActivity().getWindow().setSoftInputMode(4);
                                            MainScreenBinding mainScreenBinding7 = this._binding;
                                            Intrinsics.checkNotNull(mainScreenBinding7);
                                            return mainScreenBinding7.getContainerLayout();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the numeric ID in
        // i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Releases the binding so the destroyed view hierarchy is not kept alive; observers tied to
     * the view lifecycle are already detached by this point.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    /**
     * Unregisters on every pause so that the register in onResume stays balanced, since EventBus
     * throws if a subscriber that is already registered is registered again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread and only while resumed, when the binding exists. A non-empty code
     * replaces the OTP field text, and that edit also passes through the TextChangedWatcher added
     * in onCreateView. A null event or empty code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsCodeEvent(SmsCodeEvent event) {
        if (StringUtils.isNotEmpty(event != null ? event.code : null)) {
            MainScreenBinding mainScreenBinding = this._binding;
            Intrinsics.checkNotNull(mainScreenBinding);
            ((OtpEditText) mainScreenBinding.iconView).setText(event != null ? event.code : null);
        }
    }

    /**
     * Exposes the view model to the base sheet and throws if onCreateView has not assigned it yet.
     */
    @Override
    public final AppViewModel getController() {
        CheckoutOtpViewModel checkoutOtpViewModel = this.viewModel;
        if (checkoutOtpViewModel != null) {
            return checkoutOtpViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    // Shows the given error under the OTP field, or clears it when the message is null or empty
    public static final void updateErrorState(CheckoutOTPFragment checkoutOTPFragment, String str) {
        // Only a non-null, non-empty message shows the error: the TextView becomes visible with
        // the text, and ic_input_error becomes the field's bottom compound drawable. Both null and
        // "" fall through to the clearing branch.
        if (str != null) {
            checkoutOTPFragment.getClass();
            if (str.length() != 0) {
                MainScreenBinding mainScreenBinding = checkoutOTPFragment._binding;
                Intrinsics.checkNotNull(mainScreenBinding);
                ((TextView) mainScreenBinding.rootLayout).setVisibility(0);
                MainScreenBinding mainScreenBinding2 = checkoutOTPFragment._binding;
                Intrinsics.checkNotNull(mainScreenBinding2);
                ((TextView) mainScreenBinding2.rootLayout).setText(str);
                MainScreenBinding mainScreenBinding3 = checkoutOTPFragment._binding;
                Intrinsics.checkNotNull(mainScreenBinding3);
                ((OtpEditText) mainScreenBinding3.iconView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_input_error);
                return;
            }
        }
        // Clearing empties the text, makes the view GONE, and passes 0 for all four sides to
        // remove every compound drawable from the field.
        MainScreenBinding mainScreenBinding4 = checkoutOTPFragment._binding;
        Intrinsics.checkNotNull(mainScreenBinding4);
        ((TextView) mainScreenBinding4.rootLayout).setText(null);
        MainScreenBinding mainScreenBinding5 = checkoutOTPFragment._binding;
        Intrinsics.checkNotNull(mainScreenBinding5);
        ((TextView) mainScreenBinding5.rootLayout).setVisibility(8);
        MainScreenBinding mainScreenBinding6 = checkoutOTPFragment._binding;
        Intrinsics.checkNotNull(mainScreenBinding6);
        ((OtpEditText) mainScreenBinding6.iconView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
