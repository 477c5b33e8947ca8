/*
 * Shows the disable-account screen and supplies a DeleteRequestViewModel as its presenter. The
 * view model is created lazily in the hosting activity's ViewModelStore with a factory built from
 * the activity's Application. Fragments of the same activity that request that class from the same
 * store therefore share one instance. onCreateView checks the layout's required views, builds a
 * ProductItemBinding and wires the disable button; the binding is valid only until onDestroyView.
 */
package com.braronia.app.user.delete;

import app.base.AppViewModel;
import app.base.BaseFragment;

import app.binding.ProductItemBinding;

import com.braronia.elpaisa.R;

import app.user.delete.DeleteRequestViewModel;

import app.listeners.ViewClickListener;

import slider.pager.ViewFinder;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class DisableFragment extends BaseFragment {
    public ProductItemBinding binding;
    /**
     * The first getValue needs the fragment attached to an activity, since both the store provider
     * and the factory call requireActivity.
     */
    public final Lazy viewModel;

    public DisableFragment() {
        // Builds the view model factory from the hosting activity's application
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Runs only when the store has no DeleteRequestViewModel yet; otherwise the stored
                // instance is returned and this factory goes unused.
                Application application = DisableFragment.this.requireActivity().getApplication();
                return new DeleteRequestViewModel.DeleteRequestViewModelFactory(application);
            }
        }
        DisableFragmentStoreProvider storeProvider = new DisableFragmentStoreProvider(this);
        // The store comes from the activity, not the fragment, so the view model outlives this
        // fragment until the activity's store is cleared. Creation extras come from this
        // fragment's defaults.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeleteRequestViewModel.class), storeProvider, this::getDefaultViewModelCreationExtras, new FactoryProducer());
    }

    @Override
    public final View getContentView() {
        ProductItemBinding productItemBinding = this.binding;
        return (ConstraintLayout) productItemBinding.extraView;
    }

    @Override
    public final AppViewModel getPresenter() {
        // The first call creates the view model or fetches the existing one.
        return (DeleteRequestViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_disable_account, viewGroup, false);
        // i3 tracks the id being looked up, so the exception names the first missing view, e.g.
        // R.id.lbl_disable if only that label is absent.
        int i3 = R.id.btn_disable;
        Button button = (Button) ViewFinder.find(R.id.btn_disable, inflate);
        if (button != null) {
            i3 = R.id.icon_delete;
            ImageView imageView = (ImageView) ViewFinder.find(R.id.icon_delete, inflate);
            if (imageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i3 = R.id.lbl_disable;
                TextView textView = (TextView) ViewFinder.find(R.id.lbl_disable, inflate);
                if (textView != null) {
                    i3 = R.id.msg_disable_account;
                    TextView textView2 = (TextView) ViewFinder.find(R.id.msg_disable_account, inflate);
                    if (textView2 != null) {
                        // The root layout fills two slots of the binding, as its root and as an
                        // inner layout.
                        this.binding = new ProductItemBinding(constraintLayout, button, imageView, constraintLayout, textView, textView2);
                        button.setOnClickListener(new ViewClickListener(this, 27));
                        return super.onCreateView(layoutInflater, viewGroup, bundle);
                    }
                }
            }
        }
        // A required child view was not found in the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String string = getString(R.string.lbl_disable_account);
        ProductItemBinding productItemBinding = this.binding;
        TextView textView = productItemBinding.titleText;
        ProductItemBinding productItemBinding2 = this.binding;
        updateLabelVisibility(textView, (ConstraintLayout) productItemBinding2.contentLayout, string);
    }
}
