/*
 * Shows a single toggle row whose title and subtitle come from the use_biometric_login string.
 * onCreateView inflates the layout and wraps its views in a ProductItemBinding. It builds a
 * ProfileViewModel through its factory and observes that view model's user LiveData. If the label
 * is empty, it asks the shared view model to move back instead of filling the texts. binding
 * exists only between onCreateView and onDestroyView, while viewModel stays set after the first
 * onCreateView and onResume uses it again.
 */
package app.user.profile;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.MoveBackJob;
import app.base.ScreenObserver;
import app.base.SharedViewModel;
import app.binding.ProductItemBinding;
import app.checkout2.CheckoutClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import slider.pager.ViewFinder;

public final class BiometricFragment extends BaseFragment {
    public ProductItemBinding binding;
    public ProfileViewModel viewModel;
    
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.braronia.elpaisa.R.layout.fragment_biometric, container, false);
        // i holds the id currently being looked up, so the exception at the end can name the first
        // view that was missing.
        int i = com.braronia.elpaisa.R.id.cbxBiometric;
        SwitchCompat cbxBiometric = (SwitchCompat) ViewFinder.findViewById(com.braronia.elpaisa.R.id.cbxBiometric, inflate);
        if (cbxBiometric != null) {
            i = com.braronia.elpaisa.R.id.layoutBiometric;
            ConstraintLayout layoutBiometric = (ConstraintLayout) ViewFinder.findViewById(com.braronia.elpaisa.R.id.layoutBiometric, inflate);
            if (layoutBiometric != null) {
                // The inflated root is itself the NestedScrollView; it is passed to the binding
                // twice, once as the root and once in a child slot.
                NestedScrollView root = (NestedScrollView) inflate;
                i = com.braronia.elpaisa.R.id.lblBiometric;
                TextView lblBiometric = (TextView) ViewFinder.findViewById(com.braronia.elpaisa.R.id.lblBiometric, inflate);
                if (lblBiometric != null) {
                    i = com.braronia.elpaisa.R.id.tvBiometric;
                    TextView tvBiometric = (TextView) ViewFinder.findViewById(com.braronia.elpaisa.R.id.tvBiometric, inflate);
                    if (tvBiometric != null) {
                        binding = new ProductItemBinding(root, cbxBiometric, layoutBiometric, root, lblBiometric, tvBiometric);
                        Application application = requireActivity().getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                        ProfileViewModel.ProfileViewModelFactory factory = new ProfileViewModel.ProfileViewModelFactory(application);
                        ViewModelStore viewModelStore = getViewModelStore();
                        // A ViewModelProvider on this fragment's own store hands back the same
                        // ProfileViewModel when the view is recreated; the factory is only used
                        // the first time.
                        ViewModel baseViewModel = new ViewModelProvider(viewModelStore, factory).get(ProfileViewModel.class);
                        Intrinsics.checkNotNullExpressionValue(baseViewModel, "ViewModelProvider(\n     \u2026ileViewModel::class.java)");
                        viewModel = (ProfileViewModel) baseViewModel;
                        // Observing with the view lifecycle owner removes the observer when the
                        // view is destroyed, so a recreated view does not stack observers.
                        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), new ScreenObserver(this, 26));

                        ProfileViewModel viewModel5 = viewModel;
                        if (viewModel5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
	                    String string = viewModel5.getContext().getString(com.braronia.elpaisa.R.string.use_biometric_login);
                        boolean z = true;
                        // z becomes false for a null or empty label; that case takes the move-back
                        // path below and leaves the texts unset.
                        if (string == null || string.length() == 0) {
                            z = false;
                        }
                        if (!z) {
                            // This local shadows the viewModel field: it is BaseFragment's
                            // SharedViewModel, not the ProfileViewModel, and MoveBackJob runs in
                            // its scope.
                            SharedViewModel viewModel = getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MoveBackJob(viewModel).run(continuation));
                        } else {
                            ProductItemBinding productItemBinding = binding;
                            Intrinsics.checkNotNull(productItemBinding);
                            productItemBinding.titleText.setText(String.valueOf(string));
                            ProductItemBinding productItemBinding2 = binding;
                            Intrinsics.checkNotNull(productItemBinding2);
                            String string2 = getString(com.braronia.elpaisa.R.string.lbl_enable_biometric);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.lbl_enable_biometric)");
                            // The label is filled into the lbl_enable_biometric template; for
                            // example, a template with one %s gets the label in that spot.
                            String string3 = String.format(string2, string);
                            ((TextView) productItemBinding2.subtitleText).setText(string3);
                        }
                        ProductItemBinding productItemBinding3 = binding;
                        Intrinsics.checkNotNull(productItemBinding3);
                        ((ConstraintLayout) productItemBinding3.extraView).setOnClickListener(new CheckoutClickListener(this, string, 14));
                        // The view handed back is the one BaseFragment.onCreateView returns, not
                        // the inflated root directly.
                        return super.onCreateView(layoutInflater, container, bundle);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; i names that view's resource in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getContentView() {
        ProductItemBinding productItemBinding = binding;
        Intrinsics.checkNotNull(productItemBinding);
        // Valid only while binding is set, between onCreateView and onDestroyView; outside that
        // window the null check throws.
        NestedScrollView root = (NestedScrollView) productItemBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed view tree while the fragment
        // instance itself may live on.
        binding = null;
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
	    // The shared title is reset to the label on every resume; unlike onCreateView, an empty
	    // label is not treated specially here and becomes an empty title.
	    String str = viewModel.getContext().getString(com.braronia.elpaisa.R.string.use_biometric_login);
        if (str != null) {
            getViewModel().setTitle(str);
        }
    }

    @Override
    public final AppViewModel getPresenter() {
        // This screen provides no AppViewModel presenter.
        return null;
    }
}
