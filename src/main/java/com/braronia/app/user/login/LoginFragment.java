/*
 * Drives the login screen. It inflates and checks the layout into a binding, then wires text
 * watchers, click listeners and LiveData observers to a lazily created LoginViewModel. It switches
 * between the default e-mail/password form and a biometric login panel. Each edit of either input
 * runs validateForm, which publishes a FormState back through the view model. Biometric events
 * either prompt the user to enable biometric login for the last logged-in user, or start a
 * login-success job on the shared view model. All handlers share the binding, which exists only
 * between onCreateView and onDestroyView, so every handler reads it through a non-null check.
 */
package com.braronia.app.user.login;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavArgsLazy;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;

import app.base.BaseFragment;
import app.base.AppViewModel;
import app.base.LoginSuccessJob;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.base.SharedViewModel;
import app.binding.HomeScreenBinding;
import app.bridge.CallbackDispatcher;
import app.event.EventObserver;
import app.map.FormState;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import logging.Logger;
import app.login.LoginActionClickListener;
import app.login.LoginFragmentArgs;
import app.login.LoginOptionClickListener;
import app.login.LoginViewModel;
import app.login.LoginWithPasswordAction;
import app.login.LoginWithUserAction;
import app.network.response.Resource2;
import app.security.BiometricType;
import slider.pager.ViewFinder;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class LoginFragment extends BaseFragment {

    public static final int REQUEST_CODE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; every reader goes through
     * Intrinsics.checkNotNull, which throws NullPointerException if the field is read outside that
     * window.
     */
    public HomeScreenBinding binding;
    /**
     * Resolves the LoginViewModel on its first getValue. The factory calls requireActivity(), so
     * the fragment must be attached before that first access, which onCreate is the earliest to
     * make.
     */
    public final Lazy viewModelLazy;
    /**
     * Lazily parses the fragment's argument Bundle into LoginFragmentArgs through
     * ArgumentsProvider; it is read only at the disable-signup check in onViewCreated.
     */
    public final NavArgsLazy remoteConfigLazy;

    /**
     * The first access to the view model happens here, so its factory runs at onCreate; the view
     * model then receives a main-thread executor derived from its own application context.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginViewModel viewModel = getLoginViewModel();
        Context context = viewModel.application;
        Executor executor = ContextCompat.getMainExecutor(context);
        // Fails with NullPointerException rather than storing a null executor on the view model.
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(app)");
        viewModel.executor = executor;
    }

    /**
     * Inflates fragment_login without attaching it to the container and resolves every required
     * child before building the binding. A layout change that drops or renames one of these ids
     * fails here at once instead of later in a handler.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.braronia.elpaisa.R.layout.fragment_login, container, false);
        // Every required child is looked up in turn; the id of the first missing one is reported below
        int id = com.braronia.elpaisa.R.id.btnBiometricLogin;
        ImageView btnBiometricLogin = (ImageView) ViewFinder.findChildViewById(id, view);
        if (btnBiometricLogin != null) {
            id = com.braronia.elpaisa.R.id.btnChangeAccount;
            TextView btnChangeAccount = (TextView) ViewFinder.findChildViewById(id, view);
            if (btnChangeAccount != null) {
                id = com.braronia.elpaisa.R.id.btnClose;
                ImageView btnClose = (ImageView) ViewFinder.findChildViewById(id, view);
                if (btnClose != null) {
                    id = com.braronia.elpaisa.R.id.btnLogin;
                    Button btnLogin = (Button) ViewFinder.findChildViewById(id, view);
                    if (btnLogin != null) {
                        id = com.braronia.elpaisa.R.id.btnUseBiometric;
                        TextView btnUseBiometric = (TextView) ViewFinder.findChildViewById(id, view);
                        if (btnUseBiometric != null) {
                            id = com.braronia.elpaisa.R.id.btnUsePassword;
                            TextView btnUsePassword = (TextView) ViewFinder.findChildViewById(id, view);
                            if (btnUsePassword != null) {
                                id = com.braronia.elpaisa.R.id.edtEmail;
                                TextInputEditText edtEmail = (TextInputEditText) ViewFinder.findChildViewById(id, view);
                                if (edtEmail != null) {
                                    id = com.braronia.elpaisa.R.id.edtPassword;
                                    TextInputEditText edtPassword = (TextInputEditText) ViewFinder.findChildViewById(id, view);
                                    if (edtPassword != null) {
                                        id = com.braronia.elpaisa.R.id.icon_user;
                                        ImageView iconUser = (ImageView) ViewFinder.findChildViewById(id, view);
                                        if (iconUser != null) {
                                            id = com.braronia.elpaisa.R.id.layoutBiometricInfo;
                                            ConstraintLayout layoutBiometricInfo = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                            if (layoutBiometricInfo != null) {
                                                id = com.braronia.elpaisa.R.id.layoutBiometricLogin;
                                                ConstraintLayout layoutBiometricLogin = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                                if (layoutBiometricLogin != null) {
                                                    id = com.braronia.elpaisa.R.id.layout_default_login;
                                                    LinearLayout layoutDefaultLogin = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                    if (layoutDefaultLogin != null) {
                                                        id = com.braronia.elpaisa.R.id.layout_input_email;
                                                        TextInputLayout layoutInputEmail = (TextInputLayout) ViewFinder.findChildViewById(id, view);
                                                        if (layoutInputEmail != null) {
                                                            id = com.braronia.elpaisa.R.id.layout_input_password;
                                                            TextInputLayout layoutInputPassword = (TextInputLayout) ViewFinder.findChildViewById(id, view);
                                                            if (layoutInputPassword != null) {
                                                                // The inflated root is cast, not looked up, so the
                                                                // layout's top element must be a NestedScrollView or
                                                                // a ClassCastException follows; the same object is
                                                                // passed twice to the binding.
                                                                NestedScrollView root = (NestedScrollView) view;
                                                                id = com.braronia.elpaisa.R.id.layout_signup;
                                                                LinearLayout layoutSignup = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                                if (layoutSignup != null) {
                                                                    id = com.braronia.elpaisa.R.id.lblEmail;
                                                                    // The e-mail and password labels only have to exist;
                                                                    // they are not kept in the binding.
                                                                    if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                                                                        id = com.braronia.elpaisa.R.id.lblPassword;
                                                                        if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                                                                            id = com.braronia.elpaisa.R.id.lblWelcome;
                                                                            TextView lblWelcome = (TextView) ViewFinder.findChildViewById(id, view);
                                                                            if (lblWelcome != null) {
                                                                                id = com.braronia.elpaisa.R.id.tv_email;
                                                                                TextView tvEmail = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                if (tvEmail != null) {
                                                                                    id = com.braronia.elpaisa.R.id.tvForgot;
                                                                                    TextView tvForgot = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                    if (tvForgot != null) {
                                                                                        id = com.braronia.elpaisa.R.id.tv_name;
                                                                                        TextView tvName = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                        if (tvName != null) {
                                                                                            id = com.braronia.elpaisa.R.id.tvSignUp;
                                                                                            TextView tvSignUp = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                            if (tvSignUp != null) {
                                                                                                // Reached only when every lookup succeeded; the
                                                                                                // binding is assigned before delegating to
                                                                                                // BaseFragment.onCreateView, whose result becomes
                                                                                                // the returned view.
                                                                                                this.binding = new HomeScreenBinding(root, btnBiometricLogin,
                                                                                                        btnChangeAccount, btnClose, btnLogin, btnUseBiometric,
                                                                                                        btnUsePassword, edtEmail, edtPassword, iconUser,
                                                                                                        layoutBiometricInfo, layoutBiometricLogin,
                                                                                                        layoutDefaultLogin, layoutInputEmail,
                                                                                                        layoutInputPassword, root, layoutSignup, lblWelcome,
                                                                                                        tvEmail, tvForgot, tvName, tvSignUp);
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
                }
            }
        }
        // Reached when any lookup returned null, and id still holds the one that failed; for
        // example, if btnClose is missing, the message ends with that id's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held. Observers registered with the
     * view lifecycle owner stop with it, but any handler still run afterwards would fail its
     * non-null check.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Only prepares the two lazies; nothing that touches the activity, the arguments or the view
     * model runs until the first getValue.
     */
    public LoginFragment() {
        // Factory supplier for the view-model lazy. It builds LoginViewModel.ViewModelFactory from
        // the host activity's application, so invoking it while the fragment has no activity
        // throws IllegalStateException.
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = LoginFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new LoginViewModel.ViewModelFactory(application);
            }
        }
        // The store comes from ViewModelStoreProvider for this fragment and the creation extras
        // from the fragment's defaults; the lazy creates the view model once and returns the same
        // instance on later calls.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new ViewModelFactoryProvider());
        this.remoteConfigLazy = new NavArgsLazy<>(
                Reflection.getOrCreateKotlinClass(LoginFragmentArgs.class),
                new ArgumentsProvider(this));
    }

    /**
     * Hands BaseFragment the binding's scrollView; valid only while the view exists, otherwise
     * checkNotNull throws NullPointerException.
     */
    @Override
    public final View getContentView() {
        HomeScreenBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding.scrollView;
    }

    /**
     * BaseFragment receives the same LoginViewModel instance the rest of this class uses, typed as
     * its AppViewModel.
     */
    @Override
    public final AppViewModel getPresenter() {
        return this.getLoginViewModel();
    }

    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Has no body, so this callback causes no action on this screen.
     */
    @Override
    public final void onContentReady() {
    }

    // Publishes whether the entered e-mail and password are acceptable
    public static final void validateForm(LoginFragment home) {
        // Static and given the fragment explicitly, so both text watchers can call it; it rereads
        // the current text of both fields every time, whichever one changed.
        LoginViewModel viewModel = home.getLoginViewModel();
        HomeScreenBinding binding = home.binding;
        Intrinsics.checkNotNull(binding);

        // searchInput is read as the e-mail field here and loadingStub as the password field; the
        // same pairing holds everywhere else in this class.
        String email = String.valueOf(((TextInputEditText) binding.searchInput).getText());
        HomeScreenBinding binding2 = home.binding;
        Intrinsics.checkNotNull(binding2);

        String password = String.valueOf(((TextInputEditText) binding2.loadingStub).getText());
        boolean isEmailValid;
        if (email.length() == 0) {
            isEmailValid = false;
        } else {
            isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

        // Any non-empty password counts as valid with no length or content rule, so "x" passes and
        // "" fails.
        boolean isPasswordValid = Intrinsics.compare(password.length(), 0) > 0;

        MutableLiveData<FormState> formStateLive = viewModel.getFormState();
        // The form is valid only when both parts are; for example, a valid e-mail with an empty
        // password gives isValid false while isEmailValid stays true.
        boolean isValid = isEmailValid && isPasswordValid;
        // Only the overall, e-mail and password validity are filled in; every other argument apart
        // from the trailing int is null or false.
        FormState formState = new FormState(null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, isValid, isEmailValid, false, isPasswordValid,
                false, false, false, false, false,
                66387967);
        // setValue must run on the main thread, which holds because the text watchers call this
        // from UI edits; the observer registered on getFormState in onViewCreated receives the new
        // state.
        formStateLive.setValue(formState);
    }

    /**
     * Shows or clears a field error. A valid field loses its error and, outside form mode, gets
     * the valid icon. An invalid field gets the resource message, plus the error icon outside form
     * mode, when a resource id is present; without one, its icon and message are both cleared.
     */
    @Override
    public final void setInputError(TextInputLayout layout, boolean valid, Integer errorResId, boolean isForm) {
        if (valid) {
            layout.setError(null);
            // In form mode the icon is left as it was.
            if (!isForm) {
                layout.setErrorIconDrawable(com.braronia.elpaisa.R.drawable.ic_input_valid);
            }
        } else {
            String errorMessage = null;
            // StringUtils.hasValue gates the resource lookup; the checkNotNull after it guards
            // unboxing the Integer for getString.
            if (StringUtils.hasValue(errorResId)) {
                if (!isForm) {
                    layout.setErrorIconDrawable(com.braronia.elpaisa.R.drawable.ic_input_error);
                }
                Intrinsics.checkNotNull(errorResId);
                errorMessage = getString(errorResId.intValue());
            } else {
                // Without a resource id, the icon is removed even in form mode and setError(null)
                // below clears the message, so the field shows no error although valid is false.
                layout.setErrorIconDrawable(null);
            }
            layout.setError(errorMessage);
        }
    }

    /**
     * Order matters here. Paint flags, the scroll listener, the view-model observers, the text
     * watchers and the click listeners are set up first. The signup argument is then applied, and
     * only at the end is the view model asked to load the default user.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        HomeScreenBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // ORs bit 8 into the existing paint flags of thirdLabel, bottomView and subtitleText,
        // keeping any flags already set.
        binding.thirdLabel.setPaintFlags(binding.thirdLabel.getPaintFlags() | 8);
        HomeScreenBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((TextView) binding2.bottomView).setPaintFlags(((TextView) binding2.bottomView).getPaintFlags() | 8);
        HomeScreenBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.subtitleText.setPaintFlags(binding3.subtitleText.getPaintFlags() | 8);
        HomeScreenBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        // Observers use getViewLifecycleOwner, so they detach when the view is destroyed and are
        // attached afresh on each view creation instead of piling up on the fragment's own
        // lifecycle.
        binding4.scrollContainer.setOnScrollChangeListener(new CallbackDispatcher(this, 25));
        getLoginViewModel().getFormState().observe(this.getViewLifecycleOwner(),
                new ObserverDispatcher(this, 25));
        getLoginViewModel().getLoginResult().observe(this.getViewLifecycleOwner(),
                new ScreenObserver(this, 25));

        // Reacts to a biometric type event. With any type other than none it prompts to enable
        // biometric login for the user in the latest login result; with none it launches
        // LoginSuccessJob on the shared view model instead.
        final class BiometricPromptHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                // The untyped invoke is the Function1 entry point; it casts the value, forwards it
                // to the typed overload and returns Unit, as the other handlers below also do.
                this.invoke((BiometricType) value);
                return Unit.INSTANCE;
            }

            public final void invoke(BiometricType it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginFragment fragment = LoginFragment.this;
                if (it != BiometricType.none) {
                    // Offer biometric login to the user of the last login result
                    Resource2 resource = (Resource2) fragment.getLoginViewModel().getLoginResult().getValue();
                    // Each step can be null (no result yet, no data pair, no user); in any of
                    // those cases the event is dropped and no prompt is shown.
                    if (resource != null) {
                        Pair data = (Pair) resource.data;
                        if (data != null) {
                            User user = (User) data.getFirst();
                            if (user != null) {
                                HomeScreenBinding binding = fragment.binding;
                                Intrinsics.checkNotNull(binding);
                                // The password is read when the prompt is built and handed to
                                // LoginWithPasswordAction as a String, so text typed after the
                                // dialog opens is not used.
                                String password = String.valueOf(((TextInputEditText) binding.loadingStub).getText());
                                String title = fragment.getLoginViewModel().getContext()
                                        .getString(com.braronia.elpaisa.R.string.use_biometric_login);
                                String content = fragment.getString(com.braronia.elpaisa.R.string.content_prompt_biometric_login);
                                Intrinsics.checkNotNullExpressionValue(content, "getString(\n             \u2026c_login\n                )");
                                // content is a format string whose placeholder receives the same
                                // title text; the first action object gets the user and the
                                // password, the second only the user.
                                BaseFragment.showMessage(fragment, title,
                                        String.format(content, title),
                                        fragment.getString(com.braronia.elpaisa.R.string.action_enable_biometric),
                                        fragment.getString(com.braronia.elpaisa.R.string.action_decline_biometric), null,
                                        new LoginWithPasswordAction(fragment, user, password),
                                        new LoginWithUserAction(fragment, user), 16);
                            }
                        }
                    }
                } else {
                    SharedViewModel sharedViewModel = fragment.getViewModel();
                    // Runs in the shared view model's coroutine scope, so the job's lifetime is
                    // tied to that view model rather than to this fragment's view.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new LoginSuccessJob(sharedViewModel).run(continuation));
                }
            }

            BiometricPromptHandler() {
                super(1);
            }
        }
        getLoginViewModel().getBiometricEvents().observe(this.getViewLifecycleOwner(),
                new EventObserver<>(new BiometricPromptHandler()));

        // Receives a (User, BiometricType) pair from getMappedDefaultUser and picks the panel. The
        // biometric panel needs both a user and a type other than none; for example, (user, none)
        // or (null, any type) falls back to the default form.
        final class BiometricVisibilityHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.invoke((Pair) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApiUser user = (User) it.getFirst();
                // When showBiometric is true, user is known to be non-null, so the displayName and
                // emailMask calls below cannot hit a null user.
                boolean showBiometric = (user != null && (BiometricType) it.getSecond() != BiometricType.none);
                HomeScreenBinding binding = LoginFragment.this.binding;
                Intrinsics.checkNotNull(binding);
                Intrinsics.checkNotNullExpressionValue(binding.secondaryContainer, "binding.layoutBiometricLogin");

                if (showBiometric) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE; the two branches set the
                    // same three views to opposite states, so the biometric panel and the default
                    // form are never shown together.
                    binding.secondaryContainer.setVisibility(0);

                    ImageView heroImage = (ImageView) binding.heroImage;
                    heroImage.setImageResource(com.braronia.elpaisa.R.drawable.ic_biometric_login);

                    // fourthLabel and secondLabel are updated only in this branch and keep their
                    // previous text while hidden.
                    binding.fourthLabel.setText(user.displayName());

                    binding.secondLabel.setText(user.emailMask());

                    Intrinsics.checkNotNullExpressionValue(binding.infoLayout, "binding.layoutDefaultLogin");
                    binding.infoLayout.setVisibility(8);

                    Intrinsics.checkNotNullExpressionValue(binding.subtitleText, "binding.btnUseBiometric");
                    binding.subtitleText.setVisibility(0);

                    String biometricName = LoginFragment.this.getLoginViewModel().getContext()
                            .getString(com.braronia.elpaisa.R.string.use_biometric_login);

                    binding.subtitleText.setText("Use " + biometricName);

                } else {
                    binding.secondaryContainer.setVisibility(8);

                    Intrinsics.checkNotNullExpressionValue(binding.subtitleText, "binding.btnUseBiometric");
                    binding.subtitleText.setVisibility(8);

                    Intrinsics.checkNotNullExpressionValue(binding.infoLayout, "binding.layoutDefaultLogin");
                    binding.infoLayout.setVisibility(0);
                }
            }

            BiometricVisibilityHandler() {
                super(1);
            }
        }
        getLoginViewModel().getMappedDefaultUser().observe(this.getViewLifecycleOwner(),
                new EventObserver<>(new BiometricVisibilityHandler()));

        // Runs on each notification from the shared view model. It clears searchInput, the field
        // validateForm reads as the e-mail, and switches back from the biometric panel to the
        // default form; the Boolean payload does not change what it does.
        final class PasswordClearHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean it) {
                HomeScreenBinding binding = LoginFragment.this.binding;
                Intrinsics.checkNotNull(binding);
                ((TextInputEditText) binding.searchInput).setText("");

                Intrinsics.checkNotNullExpressionValue(binding.infoLayout, "binding.layoutDefaultLogin");
                binding.infoLayout.setVisibility(0);

                Intrinsics.checkNotNullExpressionValue(binding.secondaryContainer, "binding.layoutBiometricLogin");
                binding.secondaryContainer.setVisibility(8);
            }

            PasswordClearHandler() {
                super(1);
            }
        }
        getViewModel().getNotifiedLive().observe(this.getViewLifecycleOwner(), new EventObserver<>(new PasswordClearHandler()));

        // Revalidates the whole form on each e-mail edit; the new text passed in is ignored
        // because validateForm rereads both fields.
        final class EmailChangeHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginFragment.validateForm(LoginFragment.this);
            }

            EmailChangeHandler() {
                super(1);
            }
        }
        TextInputEditText edtEmail = (TextInputEditText) binding.searchInput;
        Intrinsics.checkNotNullExpressionValue(edtEmail, "binding.edtEmail");
        edtEmail.addTextChangedListener(new TextChangedWatcher(new EmailChangeHandler()));

        // Mirrors the e-mail handler for the password field, so editing either input refreshes the
        // combined form state.
        final class PasswordChangeHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginFragment.validateForm(LoginFragment.this);
            }

            PasswordChangeHandler() {
                super(1);
            }
        }
        TextInputEditText edtPassword = (TextInputEditText) binding.loadingStub;
        Intrinsics.checkNotNullExpressionValue(edtPassword, "binding.edtPassword");
        edtPassword.addTextChangedListener(new TextChangedWatcher(new PasswordChangeHandler()));
        ((ImageView) binding.badgeImage).setOnClickListener(new LoginActionClickListener(this, 0));
        // Each clickable view gets its own listener index: LoginActionClickListener uses 0, 1, 2
        // and 3, and LoginOptionClickListener uses 1, 2, 3 and 0, with every index used once per
        // class.
        binding.thirdLabel.setOnClickListener(new LoginOptionClickListener(this, 1));
        ((Button) binding.actionButton).setOnClickListener(new LoginActionClickListener(this, 1));
        ((TextView) binding.bottomView).setOnClickListener(new LoginOptionClickListener(this, 2));
        ((ImageView) binding.heroImage).setOnClickListener(new LoginActionClickListener(this, 2));
        binding.descriptionText.setOnClickListener(new LoginOptionClickListener(this, 3));
        binding.subtitleText.setOnClickListener(new LoginActionClickListener(this, 3));
        binding.titleText.setOnClickListener(new LoginOptionClickListener(this, 0));
        this.getViewModel().setTitle("");

        // This is the first access to the navigation arguments, and a fragment started without
        // arguments throws IllegalStateException from ArgumentsProvider here; when disable_signup
        // is false, the footer keeps its inflated visibility.
        if (((LoginFragmentArgs) this.remoteConfigLazy.getValue()).getDisableSignup()) {
            Logger.debug("disable_signup true");
            HomeScreenBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            binding5.footerLayout.setVisibility(View.GONE);
        }

        // Called last, after every observer and listener is attached, so values produced by
        // loading the default user reach the handlers above.
        this.getLoginViewModel().loadDefaultUser();
    }
}
