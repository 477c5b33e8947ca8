/*
 * Shows a bottom sheet where the user types a new password twice and submits it through a
 * VerifyOtpViewModel built from the email and code in the navigation arguments. onCreateView must
 * run first: it binds the views and creates the view model, and every other method reads both,
 * throwing if the view model is absent. onViewCreated then attaches text watchers that push a form
 * state into the view model through validateInputs. It also observes the view model's result to
 * show progress, an error snackbar or a success dialog. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.braronia.app.user.reset;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavArgsLazy;

import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.core.models.User;

import app.user.delete.ActionClickListener;
import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import bindings.FragmentNewPasswordBinding;
import app.event.EventObserver;
import app.map.FormState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.response.Resource2;
import app.user.signup.FragmentStateObserver;
import reset.NewPasswordFragmentArgs;
import app.user.reset.SubmitNewPasswordAction;
import app.user.reset.VerifyOtpViewModel;
import status.ResourceStatus;
import app.format.TextChangedWatcher;
import slider.pager.ViewFinder;

public final class NewPasswordFragment extends BaseBottomSheetFragment {
    public static final int STABLE = 0;
    public VerifyOtpViewModel viewModel;
    public FragmentNewPasswordBinding binding;
    /**
     * Parsed lazily on the first getValue from the Bundle that ArgumentsProvider returns, so a
     * fragment opened without arguments throws at that point, which here is inside onCreateView.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(NewPasswordFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * Runs on every edit of either password field and throws if the view model was never created.
     * Only emptiness is checked and the two entries are not compared. For example, "abc" and ""
     * sets the first boolean flag of the new FormState to false, while "abc" and "xyz" sets it to
     * true.
     */
    public static final void validateInputs(NewPasswordFragment fragment) {
        VerifyOtpViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        FragmentNewPasswordBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        String newPassword = String.valueOf(((TextInputEditText) binding.edtNewPassword).getText());
        FragmentNewPasswordBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        String rePassword = String.valueOf(((TextInputEditText) binding1.edtRePassword).getText());
        // Both password fields must be filled
        boolean anyEmpty = newPassword.length() == 0 || rePassword.length() == 0;
        MutableLiveData<FormState> formState = viewModel.mutableState;
        // Both branches post a fresh FormState that differs only in that first boolean flag, so
        // observers always receive a full replacement rather than a partial update.
        if (anyEmpty) {
            formState.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
                    false, false, false, false, false, false, false, 67043327));
        } else {
            formState.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, true, false,
                    false, false, false, false, false, false, false, 67043327));
        }
    }

    @Override
    public final View getContentView() {
        FragmentNewPasswordBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return (ScrollView) binding.root;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.braronia.elpaisa.R.layout.fragment_new_password, container, false);
        // Each required child is looked up in turn, and id is moved to that child before its
        // lookup, so if one is missing the exception below names exactly that view.
        int id = com.braronia.elpaisa.R.id.btnSave;
        Button btnSave = (Button) ViewFinder.findChildView(com.braronia.elpaisa.R.id.btnSave, view);
        if (btnSave != null) {
            id = com.braronia.elpaisa.R.id.edtNewPassword;
            TextInputEditText edtNewPassword = (TextInputEditText) ViewFinder.findChildView(com.braronia.elpaisa.R.id.edtNewPassword, view);
            if (edtNewPassword != null) {
                id = com.braronia.elpaisa.R.id.edtRePassword;
                TextInputEditText edtRePassword = (TextInputEditText) ViewFinder.findChildView(com.braronia.elpaisa.R.id.edtRePassword, view);
                if (edtRePassword != null) {
                    id = com.braronia.elpaisa.R.id.lbl_new_pswrd;
                    TextView lblNewPassword = (TextView) ViewFinder.findChildView(com.braronia.elpaisa.R.id.lbl_new_pswrd, view);
                    if (lblNewPassword != null) {
                        id = com.braronia.elpaisa.R.id.lbl_re_new_pswrd;
                        TextView lblRePassword = (TextView) ViewFinder.findChildView(com.braronia.elpaisa.R.id.lbl_re_new_pswrd, view);
                        if (lblRePassword != null) {
                            ScrollView scrollView = (ScrollView) view;
                            // Assigned here and set back to null in onDestroyView, so
                            // getContentView, validateInputs and the result handler may only use
                            // it between those two calls.
                            binding = new FragmentNewPasswordBinding(scrollView, btnSave, edtNewPassword, edtRePassword, lblNewPassword, lblRePassword, 2);
                            Application application = requireActivity().getApplication();
                            NavArgsLazy navArgs = args;
                            String email = ((NewPasswordFragmentArgs) navArgs.getValue()).getEmail();
                            String code = ((NewPasswordFragmentArgs) navArgs.getValue()).getCode();
                            // Carries the email and code from the navigation arguments.
                            // ViewModelProvider calls the factory only when this fragment's
                            // ViewModelStore holds no VerifyOtpViewModel yet; otherwise it returns
                            // the existing instance with the values it was first built with.
                            VerifyOtpViewModel.VerifyOtpViewModelFactory factory = new VerifyOtpViewModel.VerifyOtpViewModelFactory(application, email, code);
                            ViewModelStore viewModelStore = getViewModelStore();
                            ViewModel model = new ViewModelProvider(viewModelStore, factory).get(VerifyOtpViewModel.class);
                            viewModel = (VerifyOtpViewModel) model;
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VerifyOtpViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Both observers are bound to the view's lifecycle owner, so they are removed when the
        // view is destroyed and registered again on the next onViewCreated instead of piling up.
        viewModel.state.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 1));
        VerifyOtpViewModel viewModel1 = this.viewModel;
        if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final class ResultHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                Resource2 resource = (Resource2) value;
                // 0: success, 1: error, 2: loading
                int ordinal = ResourceStatus.ordinal(resource.status);
                NewPasswordFragment fragment = NewPasswordFragment.this;
                // Statuses other than the three handled ones fall through and do nothing, leaving
                // the progress indicator as it was.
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
                    FragmentNewPasswordBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The keyboard is closed with the repeat-password field's window token before
                    // the success dialog appears over it.
                    TextInputEditText edtRePassword = (TextInputEditText) binding.edtRePassword;
                    ((InputMethodManager) edtRePassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtRePassword.getWindowToken(), 0);
                    User user = (User) resource.data;
                    // The returned user goes into a SubmitNewPasswordAction attached to the
                    // dialog. A second one is posted below on the fragment's handler with a delay
                    // of 20000 ms (20 seconds), and nothing shown here ties that delayed one to
                    // the dialog being answered.
                    BaseBottomSheetFragment.showAlertDialog(fragment, fragment.getString(com.braronia.elpaisa.R.string.success_password_change),
                            fragment.getString(com.braronia.elpaisa.R.string.ok), null, null, new SubmitNewPasswordAction(fragment, user), 58);
                    Runnable runnable = () -> new SubmitNewPasswordAction(fragment, user).invoke();
                    fragment.handler.postDelayed(runnable, 20000L);
                }
                return Unit.INSTANCE;
            }

            public ResultHandler() {
                super(1);
            }
        }
        viewModel1.result.observe(getViewLifecycleOwner(), new EventObserver<>(new ResultHandler()));
        FragmentNewPasswordBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextInputEditText edtNewPassword = (TextInputEditText) binding.edtNewPassword;
        final class NewPasswordChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object text) {
                NewPasswordFragment.validateInputs(NewPasswordFragment.this);
                return Unit.INSTANCE;
            }

            public NewPasswordChanged() {
                super(1);
            }
        }
        // Both fields call the same validateInputs on every change, so the form state tracks the
        // latest text of both fields, whichever one was edited.
        edtNewPassword.addTextChangedListener(new TextChangedWatcher(new NewPasswordChanged()));
        FragmentNewPasswordBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        TextInputEditText edtRePassword = (TextInputEditText) binding1.edtRePassword;
        final class RePasswordChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object text) {
                NewPasswordFragment.validateInputs(NewPasswordFragment.this);
                return Unit.INSTANCE;
            }

            public RePasswordChanged() {
                super(1);
            }
        }
        edtRePassword.addTextChangedListener(new TextChangedWatcher(new RePasswordChanged()));
        FragmentNewPasswordBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((Button) binding2.btnSave).setOnClickListener(new ActionClickListener(this, 4));
        getViewModel().setTitle("");
    }

    @Override
    public final AppViewModel getController() {
        // Gives the base class this fragment's view model, and throws if called before
        // onCreateView has created it.
        VerifyOtpViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    @Override
    public final int getTheme() {
        // Selects the bottom-sheet dialog style resource that this sheet is shown with.
        return com.braronia.elpaisa.R.style.CheckoutBottomSheetDialogTheme;
    }
}
