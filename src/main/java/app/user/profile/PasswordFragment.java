/*
 * Shows a bottom sheet that asks for the password and drives its form state through
 * LoginViewModel. The view model is created lazily from this fragment's own view model store,
 * reached through FragmentProvider and ViewModelStoreProvider, with a factory that needs the
 * Application. Each text change writes a fresh FormState whose flags say whether the field is
 * non-empty. Observers of the form state and default user are registered in onViewCreated on the
 * view lifecycle, and the confirm button is handed to ActionClickListener. The layout is bound
 * into CartItemBinding, whose fields label, container and logo hold the root, the password field
 * and the confirm button.
 */
package app.user.profile;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import com.braronia.elpaisa.R;
import app.binding.CartItemBinding;
import app.user.delete.ActionClickListener;
import app.map.FormState;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import app.login.LoginViewModel;
import app.format.TextChangedWatcher;
import androidx.fragment.app.FragmentViewModelLazyKt;
import slider.pager.ViewFinder;

public final class PasswordFragment extends BaseBottomSheetFragment {
    /**
     * Holds 0; the text watcher copies it into a local without using it.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Null outside the view lifecycle; each access runs a not-null check first.
     */
    public CartItemBinding binding;
    /**
     * Lazy holder for LoginViewModel. The view model is created on the first getValue, not in the
     * constructor, so requireActivity in the factory runs only once the fragment is attached.
     */
    public final Lazy viewModelDelegate;

    @Override
    public final AppViewModel getController() {
        // The base class receives the same LoginViewModel instance that the listeners here use.
        return getLoginViewModel();
    }

    @Override
    public final int getTheme() {
        // The sheet is styled with the checkout bottom-sheet theme.
        return R.style.CheckoutBottomSheetDialogTheme;
    }

    public PasswordFragment() {
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The store comes from this fragment itself through FragmentProvider and
        // ViewModelStoreProvider, so the view model is scoped to this sheet, not to the activity.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, new Function0() {

            @Override
            public final Object invoke() {
                Application application = PasswordFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new LoginViewModel.ViewModelFactory(application);
            }
        });
    }

    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View getContentView() {
        CartItemBinding cartItemBinding = this.binding;
        Intrinsics.checkNotNull(cartItemBinding);
        // label holds the root NestedScrollView, which is passed to the binding constructor twice.
        return (NestedScrollView) cartItemBinding.label;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_password, container, false);
        // Same chain of lookups as in other screens: the first missing view sets i and jumps to
        // the exception with its resource name.
        View findChildViewById = ViewFinder.findChildViewById(R.id.btnConfirm, inflate);
        if (findChildViewById != null) {
            Button button = (Button) findChildViewById;
            View findChildViewById2 = ViewFinder.findChildViewById(R.id.edtPassword, inflate);
            if (findChildViewById2 != null) {
                TextInputEditText textInputEditText = (TextInputEditText) findChildViewById2;
                View findChildViewById3 = ViewFinder.findChildViewById(R.id.layout_input_password, inflate);
                if (findChildViewById3 != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) findChildViewById3;
                    NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                    View findChildViewById4 = ViewFinder.findChildViewById(R.id.lblPassword, inflate);
                    if (findChildViewById4 != null) {
                        TextView textView = (TextView) findChildViewById4;
                        View findChildViewById5 = ViewFinder.findChildViewById(R.id.tv_title, inflate);
                        if (findChildViewById5 != null) {
                            // Order matters here, because the other methods cast label, container
                            // and logo back to the root, the password field and the button.
                            this.binding = new CartItemBinding(nestedScrollView, button, textInputEditText, textInputLayout, nestedScrollView, textView, (TextView) findChildViewById5);
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }
                        i = R.id.tv_title;
                    } else {
                        i = R.id.lblPassword;
                    }
                } else {
                    i = R.id.layout_input_password;
                }
            } else {
                i = R.id.edtPassword;
            }
        } else {
            i = R.id.btnConfirm;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views; any later access to binding fails its not-null check.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both observers take the view lifecycle owner, so they detach in onDestroyView and are
        // registered again if the view is recreated.
        getLoginViewModel().getFormState().observe(getViewLifecycleOwner(), new ScreenObserver(this, 28));
        getLoginViewModel().getDefaultUser().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 27));
        CartItemBinding cartItemBinding = this.binding;
        Intrinsics.checkNotNull(cartItemBinding);
        TextInputEditText textInputEditText = (TextInputEditText) cartItemBinding.container;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.edtPassword");
        // The new state is computed from the field's current text, not from the str argument.
        textInputEditText.addTextChangedListener(new TextChangedWatcher(new Function1<String, Unit>() {

            @Override
            public final Unit invoke(String str) {
                Intrinsics.checkNotNullParameter(str, "it");
                int initialState = PasswordFragment.INITIAL_STATE;
                LoginViewModel loginViewModel = PasswordFragment.this.getLoginViewModel();
                CartItemBinding cartItemBinding = PasswordFragment.this.binding;
                Intrinsics.checkNotNull(cartItemBinding);
                boolean z = true;
                // Example: typing one character gives length 1 and z = true; clearing the field
                // gives length 0 and z = false, and both flags passed below follow it.
                if (String.valueOf(((TextInputEditText) cartItemBinding.container).getText()).length() <= 0) {
                    z = false;
                }
                // Each keystroke replaces the previous FormState with a new one that carries z in
                // two positions and null or false elsewhere. setValue must run on the main thread,
                // where text watchers are called.
                loginViewModel.getFormState().setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, z, false, false, z, false, false, false, false, false, 66519039));
                return Unit.INSTANCE;
            }
        }));
        // logo holds the confirm button, and ActionClickListener with action 2 handles its click.
        CartItemBinding cartItemBinding2 = this.binding;
        Intrinsics.checkNotNull(cartItemBinding2);
        ((Button) cartItemBinding2.logo).setOnClickListener(new ActionClickListener(this, 2));
    }
}
