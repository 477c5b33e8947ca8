/*
 * Drives a bottom-sheet screen where the user enters or confirms a phone number, then reacts to
 * the view model's verification results by going back to the previous screen or moving on to the
 * OTP screen. onCreateView builds the binding by hand and creates the fragment-scoped
 * ConfirmPhoneViewModel. It then attaches four LiveData observers whose handlers turn results into
 * dialogs, progress changes or navigation. Text in the phone field is copied into the view model's
 * phone field, and the field starts with the phone passed in the navigation arguments. A
 * confirmation dialog is given a SendOtpAction that asks the view model to send a code, and the
 * outcome comes back through the send-code observer. viewModel is assigned only in onCreateView,
 * so onViewCreated and getController depend on running after it.
 */
package com.braronia.app.checkout.confirm_phone;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;


import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.navigation.NavArgsLazy;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;

import app.binding.ConfirmPhoneBinding;

import app.clicks.ClickHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.elpaisa.R;

import app.binding.FragmentFaqsBinding;

import app.checkout.confirmphone.ConfirmPhoneFragmentArgs;
import app.checkout.confirmphone.ConfirmPhoneViewModel;

import app.event.EventObserver;

import java.util.HashMap;

import app.listeners.ViewClickListener;

import logging.Logger;

import app.network.response.Resource2;

import status.ResourceStatus;

import unnamed.LogFormatter;
import unnamed.ComponentHelper;

import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.format.VerificationStatus;

import androidx.navigation.fragment.NavHostFragment;
import slider.pager.ViewFinder;

/**
 * Holds the view binding and view model for the screen; both are created in onCreateView, binding
 * is dropped again in onDestroyView, and viewModel is never cleared.
 */
public final class ConfirmPhoneFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Non-null only between its assignment in onCreateView and onDestroyView; each access re-reads
     * the field and checks it rather than keeping a local copy beyond that window.
     */
    public ConfirmPhoneBinding binding;
    /**
     * Reads ConfirmPhoneFragmentArgs lazily from this fragment's arguments through
     * ArgumentsProvider, so the first getValue throws IllegalStateException if the fragment has no
     * arguments Bundle; it is first read at the end of onCreateView to prefill the phone field.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ConfirmPhoneFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Assigned once in onCreateView from the fragment's own ViewModelStore; every reader checks it
     * for null and ends in a throw, so use before onCreateView fails instead of passing null
     * along.
     */
    public ConfirmPhoneViewModel viewModel;

    @Override // app.base.BaseBottomSheetFragment
    public final View getContentView() {
        // Returns the root LinearLayoutCompat of the binding, so it is only meaningful after
        // onCreateView has built the binding and before onDestroyView clears it.
        ConfirmPhoneBinding confirmPhoneBinding = this.binding;
        z8.j_2.c(confirmPhoneBinding);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) confirmPhoneBinding.root;
        z8.j_2.e(linearLayoutCompat, "binding.root");
        return linearLayoutCompat;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        z8.j_2.f(layoutInflater, "inflater");
        // Inflates without attaching (false), so the container only supplies layout parameters;
        // the child views are then looked up one at a time.
        View inflate = layoutInflater.inflate(R.layout.fragment_confim_phone, container, false);
        // i always holds the ID of the view about to be looked up, so when any lookup returns null
        // the code drops out of the nested ifs with i naming that view. Example: if R.id.header is
        // absent, i is still R.id.header when the exception at the end is built.
        int i = R.id.btn_verify;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(R.id.btn_verify, inflate);
        if (materialButton != null) {
            i = R.id.edtPhone;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildView(R.id.edtPhone, inflate);
            if (appCompatEditText != null) {
                i = R.id.header;
                View child = ViewFinder.findChildView(R.id.header, inflate);
                if (child != null) {
                    // The header is an included layout, so its own FragmentFaqsBinding is built
                    // from the found child and stored as the header field.
                    FragmentFaqsBinding bind = FragmentFaqsBinding.bind(child);
                    i = R.id.icon_phone;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildView(R.id.icon_phone, inflate);
                    if (lottieAnimationView != null) {
                        i = R.id.layout_input_phone;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.layout_input_phone, inflate);
                        if (constraintLayout != null) {
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate;
                            i = R.id.layout_status;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_status, inflate);
                            if (linearLayout != null) {
                                i = R.id.lbl_phone_verified;
                                TextView textView = (TextView) ViewFinder.findChildView(R.id.lbl_phone_verified, inflate);
                                if (textView != null) {
                                    i = R.id.lbl_receive_code;
                                    TextView textView2 = (TextView) ViewFinder.findChildView(R.id.lbl_receive_code, inflate);
                                    if (textView2 != null) {
                                        // Built only after all eight child lookups succeeded; the
                                        // root LinearLayoutCompat is passed to the constructor
                                        // twice, as the first and the seventh argument.
                                        this.binding = new ConfirmPhoneBinding(linearLayoutCompat, materialButton, appCompatEditText, bind, lottieAnimationView, constraintLayout, linearLayoutCompat, linearLayout, textView, textView2);
                                        Application application = requireActivity().getApplication();
                                        z8.j_2.e(application, "requireActivity().application");
                                        // The factory receives the Application for building the
                                        // view model. The provider uses this fragment's
                                        // ViewModelStore, so the same instance comes back while
                                        // the fragment lives, for example when only its view is
                                        // recreated, and it is not shared with the activity or
                                        // other fragments.
                                        ConfirmPhoneViewModel.ConfirmPhoneViewModelFactory confirmPhoneViewModelFactory = new ConfirmPhoneViewModel.ConfirmPhoneViewModelFactory(application);
                                        ViewModelStore viewModelStore = getViewModelStore();
                                        ViewModel model = new ViewModelProvider(viewModelStore, confirmPhoneViewModelFactory).get(ConfirmPhoneViewModel.class);
                                        z8.j_2.e(model, "ViewModelProvider(\n     \u2026nfirmPhoneVM::class.java)");
                                        this.viewModel = (ConfirmPhoneViewModel) model;
                                        // All four observers here are tied to the view lifecycle
                                        // owner, so LiveData removes them when the view is
                                        // destroyed and the next onCreateView adds fresh ones,
                                        // which keeps one set of handlers per view.
                                        LiveData liveData = getViewModel().getPhoneVerified();
                                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                        // Runs for each phoneVerified value delivered through the
                                        // EventObserver; it logs the Boolean and navigates up
                                        // whatever the value is, so false also closes the sheet.
                                        final class PhoneVerifiedHandler extends Lambda implements Function1 {
                                            public PhoneVerifiedHandler() {
                                                super(1);
                                            }

                                            @Override
                                            public final Object invoke(Object obj) {
                                                Logger.log(LogFormatter.concat("phoneVerified from confirm phone ", (Boolean) obj));
                                                ConfirmPhoneFragment.this.navigateUp();
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        PhoneVerifiedHandler phoneVerifiedHandler = new PhoneVerifiedHandler();
                                        liveData.observe(viewLifecycleOwner, new EventObserver<>(phoneVerifiedHandler));
                                        ConfirmPhoneViewModel confirmPhoneViewModel = this.viewModel;
                                        // The null branch ends in a throw, so execution never
                                        // continues with a null viewModel; the same guard repeats
                                        // before each later use.
                                        if (confirmPhoneViewModel == null) {
                                            z8.j_2.m("viewModel");
                                            throw null;
                                        }
                                        LiveData liveData2 = confirmPhoneViewModel.getVerifyResultLiveData();
                                        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                                        // Turns a verification result into a dialog:
                                        // ResourceStatus.indexOf maps the status to an index,
                                        // index 0 treats data as the phone number, index 1 shows
                                        // an error, and any other index is ignored.
                                        final class VerifyResultsHandler extends Lambda implements Function1 {
                                            public VerifyResultsHandler() {
                                                super(1);
                                            }

                                            @Override
                                            public final Object invoke(Object obj) {
                                                Resource2 resource2 = (Resource2) obj;
                                                z8.j_2.f(resource2, "it");
                                                int indexOf = ResourceStatus.indexOf(resource2.status);
                                                ConfirmPhoneFragment confirmPhoneFragment = ConfirmPhoneFragment.this;
                                                if (indexOf != 0) {
                                                    if (indexOf == 1) {
                                                        String string = confirmPhoneFragment.getString(R.string.title_error);
                                                        // Example: an index-1 result with a null message
                                                        // shows title_error with the invalid_phone text;
                                                        // when a message is present, that message is shown
                                                        // instead.
                                                        String str2 = resource2.message;
                                                        if (str2 == null) {
                                                            str2 = confirmPhoneFragment.getString(R.string.invalid_phone);
                                                            z8.j_2.e(str2, "getString(R.string.invalid_phone)");
                                                        }
                                                        BaseBottomSheetFragment.showDialog(confirmPhoneFragment, string, str2, null, null, null, null, 124);
                                                    }
                                                } else {
                                                    // At index 0 the data is cast to String, so a
                                                    // non-String payload throws ClassCastException; the
                                                    // phone is checked with StringUtils.isValidPhone
                                                    // before a code is offered.
                                                    Object data = resource2.data;
                                                    if (StringUtils.isValidPhone((String) data)) {
                                                        String string2 = confirmPhoneFragment.getString(R.string.title_dialog_verify_phone);
                                                        String string3 = confirmPhoneFragment.getString(R.string.content_dialog_verify_phone);
                                                        z8.j_2.e(string3, "getString(R.string.content_dialog_verify_phone)");
                                                        // The content_dialog_verify_phone text and a
                                                        // one-element array holding the phone are passed to
                                                        // ComponentHelper.formatMessage to build the dialog
                                                        // message.
                                                        String format = ComponentHelper.formatMessage(new Object[]{data}, 1, string3, "format(format, *args)");
                                                        // The confirmation dialog gets OK and Cancel labels
                                                        // plus a SendOtpAction, which calls sendCode on this
                                                        // fragment's view model when invoked; the outcome
                                                        // then arrives through the send-code observer below.
                                                        BaseBottomSheetFragment.showDialog(confirmPhoneFragment, string2, format, confirmPhoneFragment.getString(android.R.string.ok), confirmPhoneFragment.getString(android.R.string.cancel), null, new SendOtpAction(confirmPhoneFragment), 32);
                                                    } else {
                                                        // An invalid phone in an index-0 result is reported
                                                        // with the same title_error and invalid_phone dialog
                                                        // as an index-1 result without a message.
                                                        BaseBottomSheetFragment.showDialog(confirmPhoneFragment, confirmPhoneFragment.getString(R.string.title_error), confirmPhoneFragment.getString(R.string.invalid_phone), null, null, null, null, 124);
                                                    }
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        VerifyResultsHandler verifyResultsHandler = new VerifyResultsHandler();
                                        liveData2.observe(viewLifecycleOwner2, new EventObserver<>(verifyResultsHandler));
                                        ConfirmPhoneViewModel confirmPhoneViewModel2 = this.viewModel;
                                        if (confirmPhoneViewModel2 == null) {
                                            z8.j_2.m("viewModel");
                                            throw null;
                                        }
                                        LiveData liveData3 = confirmPhoneViewModel2.getSendCodeResultLiveData();
                                        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                                        // Reacts to the send-code result: index 2 shows progress;
                                        // index 1 hides it and shows an error; index 0 hides it
                                        // and either navigates to the OTP screen or shows an
                                        // error. Any other index leaves the progress state
                                        // unchanged.
                                        final class SendCodeHandler extends Lambda implements Function1 {
                                            public SendCodeHandler() {
                                                super(1);
                                            }

                                            @Override
                                            public final Object invoke(Object obj) {
                                                Resource2 resource2 = (Resource2) obj;
                                                z8.j_2.f(resource2, "it");
                                                int indexOf = ResourceStatus.indexOf(resource2.status);
                                                ConfirmPhoneFragment confirmPhoneFragment = ConfirmPhoneFragment.this;
                                                // message is read once up front and used as the
                                                // error text on both failure paths, with
                                                // error_phone_verify as the fallback when it is
                                                // null.
                                                String message = resource2.message;
                                                if (indexOf != 0) {
                                                    if (indexOf != 1) {
                                                        if (indexOf == 2) {
                                                            confirmPhoneFragment.showProgress();
                                                        }
                                                    } else {
                                                        confirmPhoneFragment.hideProgress();
                                                        ConfirmPhoneFragment confirmPhoneFragment2 = ConfirmPhoneFragment.this;
                                                        if (message == null) {
                                                            message = confirmPhoneFragment2.getString(R.string.error_phone_verify);
                                                            z8.j_2.e(message, "getString(R.string.error_phone_verify)");
                                                        }
                                                        BaseBottomSheetFragment.showDialog(confirmPhoneFragment2, "Error", message, null, confirmPhoneFragment.getString(android.R.string.ok), null, null, 96);
                                                    }
                                                } else {
                                                    confirmPhoneFragment.hideProgress();
                                                    Object data = resource2.data;
                                                    // A null payload at index 0 is treated as a failure
                                                    // and shown as an error dialog instead of
                                                    // navigating.
                                                    if (data != null) {
                                                        // The payload must be a Pair whose first element is
                                                        // the phone and whose second is the code; the code
                                                        // is not checked, so a null code is put into the
                                                        // bundle as null.
                                                        Pair pair = (Pair) data;
                                                        String phone = (String) pair.getFirst();
                                                        z8.j_2.c(phone);
                                                        String code = (String) pair.getSecond();
                                                        // Phone and code go through a map and then into a
                                                        // Bundle under the keys phone and code. Example:
                                                        // Pair("5550100", "1234") gives a bundle with phone
                                                        // "5550100" and code "1234".
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("phone", phone);
                                                        map.put("code", code);
                                                        NavController navController = NavHostFragment.findNavController(confirmPhoneFragment);
                                                        Bundle bundle = new Bundle();
                                                        if (map.containsKey("phone")) {
                                                            bundle.putString("phone", map.get("phone"));
                                                        }
                                                        if (map.containsKey("code")) {
                                                            bundle.putString("code", map.get("code"));
                                                        } else {
                                                            bundle.putString("code", null);
                                                        }
                                                        // Navigates through the confirm-phone-to-OTP action
                                                        // found via this fragment's NavController, with the
                                                        // bundle as the destination's arguments and no
                                                        // NavOptions.
                                                        navController.navigate(R.id.action_confirm_phone_to_otp, bundle, null);
                                                    } else {
                                                        ConfirmPhoneFragment confirmPhoneFragment3 = ConfirmPhoneFragment.this;
                                                        if (message == null) {
                                                            message = confirmPhoneFragment3.getString(R.string.error_phone_verify);
                                                            z8.j_2.e(message, "getString(R.string.error_phone_verify)");
                                                        }
                                                        BaseBottomSheetFragment.showDialog(confirmPhoneFragment3, "Error", message, null, confirmPhoneFragment.getString(android.R.string.ok), null, null, 96);
                                                    }
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }

                                        liveData3.observe(viewLifecycleOwner3, new EventObserver<>(new SendCodeHandler()));
                                        ConfirmPhoneViewModel confirmPhoneViewModel3 = this.viewModel;
                                        if (confirmPhoneViewModel3 == null) {
                                            z8.j_2.m("viewModel");
                                            throw null;
                                        }
                                        LiveData liveData4 = confirmPhoneViewModel3.getVerifiedResultLiveData();
                                        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                                        // Only the second element of the Pair matters: the sheet
                                        // closes when it is VerificationStatus.Verified, any other
                                        // status is ignored, and the first element is never read.
                                        final class VerifiedHandler extends Lambda implements Function1 {
                                            public VerifiedHandler() {
                                                super(1);
                                            }

                                            @Override
                                            public final Object invoke(Object obj) {
                                                Pair pair = (Pair) obj;
                                                z8.j_2.f(pair, "it");
                                                if (pair.getSecond() == VerificationStatus.Verified) {
                                                    ConfirmPhoneFragment.this.navigateUp();
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        VerifiedHandler verifiedHandler = new VerifiedHandler();
                                        liveData4.observe(viewLifecycleOwner4, new EventObserver<>(verifiedHandler));
                                        ConfirmPhoneBinding confirmPhoneBinding = this.binding;
                                        z8.j_2.c(confirmPhoneBinding);
                                        ((MaterialButton) confirmPhoneBinding.btnVerify).setOnClickListener(new ViewClickListener(this, 9));
                                        ConfirmPhoneBinding confirmPhoneBinding2 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding2);
                                        AppCompatEditText appCompatEditText2 = (AppCompatEditText) confirmPhoneBinding2.edtPhone;
                                        z8.j_2.e(appCompatEditText2, "binding.edtPhone");
                                        // Copies each text change passed in by the watcher into
                                        // viewModel.phone, so the view model keeps the latest
                                        // field text; the null guard runs on every change, not
                                        // once at registration.
                                        final class PhoneTextHandler extends Lambda implements Function1 {
                                            public PhoneTextHandler() {
                                                super(1);
                                            }

                                            @Override
                                            public final Object invoke(Object obj) {
                                                String text = (String) obj;
                                                z8.j_2.f(text, "it");
                                                ConfirmPhoneViewModel confirmPhoneViewModel4 = ConfirmPhoneFragment.this.viewModel;
                                                if (confirmPhoneViewModel4 == null) {
                                                    z8.j_2.m("viewModel");
                                                    throw null;
                                                }
                                                confirmPhoneViewModel4.phone = text;
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        // Registered before the field is prefilled at the end of
                                        // this method, so the setText there goes through the same
                                        // TextWatcher path as typing.
                                        appCompatEditText2.addTextChangedListener(new TextChangedWatcher(new PhoneTextHandler()));
                                        ConfirmPhoneBinding confirmPhoneBinding3 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding3);
                                        ((MaterialTextView) ((FragmentFaqsBinding) confirmPhoneBinding3.header).title).setText(getString(R.string.title_confim_phone_number));
                                        ConfirmPhoneBinding confirmPhoneBinding4 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding4);
                                        ((ImageView) ((FragmentFaqsBinding) confirmPhoneBinding4.header).btnBack).setOnClickListener(new ClickHandler(this, 8));
                                        ConfirmPhoneBinding confirmPhoneBinding5 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding5);
                                        // Starting state: the status area is shown (0 is
                                        // View.VISIBLE) and the verified label is hidden (8 is
                                        // View.GONE), so the screen opens in its not-yet-verified
                                        // look.
                                        confirmPhoneBinding5.layoutStatus.setVisibility(0);
                                        ConfirmPhoneBinding confirmPhoneBinding6 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding6);
                                        confirmPhoneBinding6.lblPhoneVerified.setVisibility(8);
                                        ConfirmPhoneBinding confirmPhoneBinding7 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding7);
                                        ((LottieAnimationView) confirmPhoneBinding7.iconPhone).setVisibility(0);
                                        ConfirmPhoneBinding confirmPhoneBinding8 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding8);
                                        ((LottieAnimationView) confirmPhoneBinding8.iconPhone).setAnimation(R.raw.anim_phone_verify);
                                        ConfirmPhoneBinding confirmPhoneBinding9 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding9);
                                        ((LottieAnimationView) confirmPhoneBinding9.iconPhone).playAnimation();
                                        ConfirmPhoneBinding confirmPhoneBinding10 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding10);
                                        String string = getString(R.string.you_will_receive_an_otp_to_verify_your_phone_number);
                                        TextView textView3 = confirmPhoneBinding10.lblReceiveCode;
                                        textView3.setText(string);
                                        ConfirmPhoneBinding confirmPhoneBinding11 = this.binding;
                                        z8.j_2.c(confirmPhoneBinding11);
                                        ((AppCompatEditText) confirmPhoneBinding11.edtPhone).setText(((ConfirmPhoneFragmentArgs) this.navArgs.getValue()).getPhone());
                                        // Returns whatever the base class's onCreateView produces;
                                        // by this point binding is set, so getContentView can
                                        // return its root.
                                        return super.onCreateView(layoutInflater, container, savedInstanceState);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i into
        // its resource name, so a missing edtPhone, for example, is reported by that name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // binding is cleared after super.onDestroyView so the fragment does not hold the destroyed
        // view tree; viewModel is kept, and the next onCreateView gets the same instance back from
        // the store.
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        z8.j_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having assigned viewModel, which the fragment lifecycle runs
        // before onViewCreated; otherwise the branch ends in a throw.
        ConfirmPhoneViewModel confirmPhoneViewModel = this.viewModel;
        if (confirmPhoneViewModel == null) {
            z8.j_2.m("viewModel");
            throw null;
        }
        LiveData liveData = confirmPhoneViewModel.getCompletedEventLiveData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The completed event is observed with the view lifecycle owner like the other observers
        // and handled by an ObserverDispatcher holding this fragment.
        liveData.observe(viewLifecycleOwner, new ObserverDispatcher(this, 7));
    }

    @Override // app.base.BaseBottomSheetFragment
    public final AppViewModel getController() {
        // Exposes the view model to BaseBottomSheetFragment as its AppViewModel; before
        // onCreateView assigns it, the call ends in a throw instead of returning null.
        ConfirmPhoneViewModel confirmPhoneViewModel = this.viewModel;
        if (confirmPhoneViewModel != null) {
            return confirmPhoneViewModel;
        }
        z8.j_2.m("viewModel");
        throw null;
    }
}
