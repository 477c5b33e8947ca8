/*
 * Shows a bottom sheet that asks for an email address, checks it as it is typed, and sends a reset
 * request through a NewPasswordViewModel. onCreateView binds the views and creates the view model,
 * which the later methods need. onViewCreated then feeds email validity into the view model's form
 * state, wires the send and close buttons, and observes the request result. On success, the email
 * and message returned with the result become arguments for the OTP screen; errors show a
 * snackbar. The binding exists only between onCreateView and onDestroyView.
 */
package com.braronia.app.user.reset;

import android.app.Application;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.user.delete.ActionClickListener;
import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import bindings.DialogResetPasswordBinding;
import app.user.profile.DialogClickListener;
import app.event.EventObserver;
import app.map.FormState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;
import app.network.response.Resource2;
import app.format.TextChangedWatcher;
import app.user.reset.NewPasswordViewModel;
import app.user.reset.ResetNavigationObserver;
import status.ResourceStatus;
import app.format.StringUtils;
import androidx.navigation.fragment.NavHostFragment;
import slider.pager.ViewFinder;

public final class ResetFragment extends BaseBottomSheetFragment {
    public static final int STABLE = 0;
    public NewPasswordViewModel resetViewModel;
    public DialogResetPasswordBinding binding;

    @Override
    public final View getContentView() {
        DialogResetPasswordBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return (LinearLayout) binding.root;
    }

    /**
     * Valid input clears the error text and, unless hideIcon is set, shows the valid icon. Invalid
     * input that StringUtils.hasValue accepts as an error resource shows the error icon (again
     * unless hideIcon) and that resource's string. Otherwise the icon is removed even when
     * hideIcon is true, and the error is set to null. For example, isValid false with errorRes
     * null leaves neither icon nor error text.
     */
    @Override
    public final void setInputValidation(TextInputLayout textInputLayout, boolean isValid, Integer errorRes, boolean hideIcon) {
        String error = null;
        if (isValid) {
            textInputLayout.setError(null);
            if (!hideIcon) {
                textInputLayout.setErrorIconDrawable(com.braronia.elpaisa.R.drawable.ic_input_valid);
            }
        } else {
            if (StringUtils.hasValue(errorRes)) {
                if (!hideIcon) {
                    textInputLayout.setErrorIconDrawable(com.braronia.elpaisa.R.drawable.ic_input_error);
                }
                Intrinsics.checkNotNull(errorRes);
                error = getString(errorRes.intValue());
            } else {
                textInputLayout.setErrorIconDrawable(null);
            }
            textInputLayout.setError(error);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.braronia.elpaisa.R.layout.fragment_reset_password, container, false);
        // Seven children are required; id always holds the one currently being looked up, so the
        // exception below names the first child that is missing.
        int id = com.braronia.elpaisa.R.id.btnClose;
        ImageView btnClose = (ImageView) ViewFinder.findChildView(com.braronia.elpaisa.R.id.btnClose, view);
        if (btnClose != null) {
            id = com.braronia.elpaisa.R.id.btnSendLink;
            Button btnSendLink = (Button) ViewFinder.findChildView(com.braronia.elpaisa.R.id.btnSendLink, view);
            if (btnSendLink != null) {
                id = com.braronia.elpaisa.R.id.edtEmail;
                TextInputEditText edtEmail = (TextInputEditText) ViewFinder.findChildView(com.braronia.elpaisa.R.id.edtEmail, view);
                if (edtEmail != null) {
                    id = com.braronia.elpaisa.R.id.layout_email;
                    TextInputLayout layoutEmail = (TextInputLayout) ViewFinder.findChildView(com.braronia.elpaisa.R.id.layout_email, view);
                    if (layoutEmail != null) {
                        id = com.braronia.elpaisa.R.id.layout_send_link;
                        LinearLayout layoutSendLink = (LinearLayout) ViewFinder.findChildView(com.braronia.elpaisa.R.id.layout_send_link, view);
                        if (layoutSendLink != null) {
                            id = com.braronia.elpaisa.R.id.lblEmail;
                            TextView lblEmail = (TextView) ViewFinder.findChildView(com.braronia.elpaisa.R.id.lblEmail, view);
                            if (lblEmail != null) {
                                id = com.braronia.elpaisa.R.id.lbl_reset;
                                TextView lblReset = (TextView) ViewFinder.findChildView(com.braronia.elpaisa.R.id.lbl_reset, view);
                                if (lblReset != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    // Assigned here and cleared in onDestroyView, so
                                    // getContentView and the listeners may only use it while the
                                    // view exists.
                                    binding = new DialogResetPasswordBinding(root, btnClose, btnSendLink, edtEmail, layoutEmail, layoutSendLink, lblEmail, lblReset);
                                    Application application = requireActivity().getApplication();
                                    // Needs only the Application. Later calls return the same
                                    // NewPasswordViewModel from this fragment's own
                                    // ViewModelStore, so typed state survives re-creation of the
                                    // view.
                                    NewPasswordViewModel.NewPasswordViewModelFactory factory = new NewPasswordViewModel.NewPasswordViewModelFactory(application);
                                    ViewModelStore viewModelStore = getViewModelStore();
                                    ViewModel model = new ViewModelProvider(viewModelStore, factory).get(NewPasswordViewModel.class);
                                    resetViewModel = (NewPasswordViewModel) model;
                                    return super.onCreateView(inflater, container, savedInstanceState);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id tried is put
        // into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy while the fragment may still outlive it.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewPasswordViewModel resetViewModel = this.resetViewModel;
        if (resetViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetViewModel");
            throw null;
        }
        // Registered on the view's lifecycle owner, like the result observer, so both are removed
        // with the view and not doubled when it is rebuilt.
        resetViewModel.status.observe(getViewLifecycleOwner(), new ResetNavigationObserver(this, 0));
        NewPasswordViewModel resetViewModel1 = this.resetViewModel;
        if (resetViewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetViewModel");
            throw null;
        }
        final class ResultHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                Resource2 resource = (Resource2) value;
                // 0: success, 1: error, 2: loading
                int ordinal = ResourceStatus.ordinal(resource.status);
                BaseBottomSheetFragment fragment = ResetFragment.this;
                // Statuses other than the three handled ones fall through without touching the
                // progress indicator.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            fragment.showProgress();
                        }
                    } else {
                        fragment.hideProgress();
                        fragment.showSnackbar(resource.message);
                    }
                } else {
                    fragment.hideProgress();
                    // A successful result is expected to carry a Pair of email and message. Null
                    // data shows the unknown-error snackbar and does not navigate.
                    Object data = resource.data;
                    if (data != null) {
                        Pair pair = (Pair) data;
                        String email = (String) pair.getFirst();
                        // Navigation arguments for the OTP screen
                        HashMap map = new HashMap<>();
                        // A null email throws IllegalArgumentException before any navigation
                        // happens, so the OTP screen is never opened without one.
                        if (email == null) {
                            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                        }
                        map.put("email", email);
                        // The message is copied as given and may be null; the empty-string
                        // fallback below applies only when the map has no msg key.
                        map.put("msg", (String) pair.getSecond());
                        NavController navController = NavHostFragment.findNavController(fragment);
                        Bundle bundle = new Bundle();
                        if (map.containsKey("email")) {
                            bundle.putString("email", (String) map.get("email"));
                        }
                        if (map.containsKey("msg")) {
                            bundle.putString("msg", (String) map.get("msg"));
                        } else {
                            bundle.putString("msg", "");
                        }
                        // Navigates by the action id with the built bundle and no NavOptions,
                        // leaving this sheet for the OTP destination.
                        navController.navigate(com.braronia.elpaisa.R.id.action_nav_reset_password_to_resetOtpFragment, bundle, null);
                    } else {
                        fragment.showSnackbarResId(com.braronia.elpaisa.R.string.unknown_error);
                    }
                }
                return Unit.INSTANCE;
            }

            public ResultHandler() {
                super(1);
            }
        }
        resetViewModel1.result.observe(getViewLifecycleOwner(), new EventObserver<>(new ResultHandler()));
        DialogResetPasswordBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextInputEditText edtEmail = (TextInputEditText) binding.edtEmail;
        final class EmailChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object text) {
                ResetFragment fragment = ResetFragment.this;
                NewPasswordViewModel resetViewModel = fragment.resetViewModel;
                // Throws if the view model was never created, which cannot happen once
                // onCreateView has returned normally.
                if (resetViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetViewModel");
                    throw null;
                }
                DialogResetPasswordBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                String email = String.valueOf(((TextInputEditText) binding.edtEmail).getText());
                resetViewModel.mutableStatus.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, false,
                        email.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches(), false,
                        false, false, false, false, false, false, 66977791));
                return Unit.INSTANCE;
            }

            public EmailChanged() {
                super(1);
            }
        }
        edtEmail.addTextChangedListener(new TextChangedWatcher(new EmailChanged()));
        DialogResetPasswordBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        ((Button) binding1.btnSendLink).setOnClickListener(new DialogClickListener(this, 2));
        DialogResetPasswordBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        // The close button and the send button each get their own listener objects, built with
        // this fragment and a fixed integer.
        ActionClickListener closeListener = new ActionClickListener(this, 5);
        binding2.btnClose.setOnClickListener(closeListener);
        getViewModel().setTitle("");
    }

    @Override
    public final AppViewModel getController() {
        // Gives the base class this fragment's view model, and throws if called before
        // onCreateView has created it.
        NewPasswordViewModel resetViewModel = this.resetViewModel;
        if (resetViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetViewModel");
            throw null;
        }
        return resetViewModel;
    }
}
