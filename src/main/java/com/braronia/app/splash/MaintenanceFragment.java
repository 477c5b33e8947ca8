/*
 * Shows the maintenance screen inside a fragment and watches app settings from a SplashViewModel
 * kept in the host activity's store. The constructor only sets up a lazy view model, and nothing
 * is created until onViewCreated or getPresenter reads it. onCreateView builds the binding from
 * three required child views before onViewCreated subscribes to appSettingsLive.
 */
package com.braronia.app.splash;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;

import com.braronia.elpaisa.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.splash.SplashViewModel;

import slider.pager.ViewFinder;

import app.binding.FragmentFaqsBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class MaintenanceFragment extends BaseFragment {
    public static final int DEFAULT_ID;
    public FragmentFaqsBinding binding;
    /**
     * Resolved against the activity's ViewModelStore through FragmentViewModelStoreProvider, so
     * the instance lives in the activity's store rather than this fragment's.
     */
    public final Lazy viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public MaintenanceFragment() {
        // The factory is built on the first read of the lazy, not here, so requireActivity is not
        // called during construction.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = MaintenanceFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new SplashViewModel.SplashViewModelFactory(application);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SplashViewModel.class), new FragmentViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_under_mainrenance, container, false);
        // missingId follows the lookups; for example, content and label found but
        // maintenancePicture missing leaves R.id.maintenancePicture for the message below.
        int missingId = R.id.content;
        TextView contentView = (TextView) ViewFinder.findChildViewById(R.id.content, rootView);
        if (contentView != null) {
            missingId = R.id.label;
            TextView labelView = (TextView) ViewFinder.findChildViewById(R.id.label, rootView);
            if (labelView != null) {
                missingId = R.id.maintenancePicture;
                ImageView maintenancePicture = (ImageView) ViewFinder.findChildViewById(R.id.maintenancePicture, rootView);
                if (maintenancePicture != null) {
                    // Stores the binding in the field getContentView reads and returns its root,
                    // the inflated ConstraintLayout.
                    return (binding = new FragmentFaqsBinding((ConstraintLayout) rootView, contentView, labelView, maintenancePicture, 4)).getRoot();
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // After the base setup, the first read of the lazy creates or fetches the view model, and
        // the appSettingsLive observer is tied to the view lifecycle.
        super.onViewCreated(view, savedInstanceState);
        ((SplashViewModel) viewModel.getValue()).appSettingsLive.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 19));
    }

    @Override
    public final View getContentView() {
        FragmentFaqsBinding binding = this.binding;
        // Throws UninitializedPropertyAccessException until onCreateView has assigned the binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding.getRoot();
    }

    @Override
    public final AppViewModel getPresenter() {
        // Reading the lazy here creates the view model if onViewCreated has not already done so.
        return (SplashViewModel) viewModel.getValue();
    }

    @Override
    public final void onContentReady() {
    }
}
