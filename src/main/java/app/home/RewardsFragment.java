/*
 * Hosts a WebView showing a rewards page with pull-to-refresh, backed by RewardsViewModel. The
 * view model is created lazily in the fragment's own ViewModelStore through a factory that needs
 * the activity's Application. onViewCreated wires the refresh layout, the WebView client and three
 * observers: user changes, payment-done events that ask the view model for a URL, and URL results
 * that load the page or run a refresh script in it. While resumed, the fragment is registered on
 * the default EventBus, so a customer sync event also triggers a URL request.
 */
package app.home;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.AppViewModel;
import app.base.BaseWebViewFragment;
import app.base.ScreenObserver;
import app.bridge.CallbackDispatcher;
import app.coroutines.CoroutineLauncher;
import app.event.EventObserver;
import logging.Logger;
import com.braronia.app.core.eventbus.SyncCustomerEvent;
import com.braronia.app.core.models.User;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import unnamed.LogFormatter;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RewardsFragment extends BaseWebViewFragment {

    public static final int TYPE = 0;

    /**
     * A kotlin Lazy resolves its value on the first getValue, so the view model is not built until
     * the fragment first asks for it.
     */
    public final Lazy<RewardsViewModel> viewModel$delegate;

    public RewardsFragment() {
        Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {

            @NotNull
            @Override
            public final ViewModelProvider.Factory invoke() {
                // requireActivity throws if the fragment is not attached when the factory runs, so
                // the view model must first be read after attachment, as onViewCreated does.
                Application application = requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new RewardsViewModel.RewardsViewModelFactory(application);
            }
        };
        // Supplies the fragment itself as the store owner, so the view model survives
        // configuration changes and is cleared with the fragment.
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        this.viewModel$delegate = androidx.fragment.app.p0.l(
                this,
                Reflection.getOrCreateKotlinClass(RewardsViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                factoryProducer
        );
    }

    public final RewardsViewModel getRewardsViewModel() {
        return (RewardsViewModel) this.viewModel$delegate.getValue();
    }

    public static final class FragmentOwnerProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public FragmentOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Function0 ownerProvider;

        public ViewModelStoreProvider(FragmentOwnerProvider ownerProvider) {
            super(0);
            this.ownerProvider = ownerProvider;
        }

        @Override
        public final Object invoke() {
            // The cast holds because Fragment implements ViewModelStoreOwner; the store is looked
            // up again each time this runs.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }

    @Override
    public View getContentView() {
        // The swipe refresh layout is the binding's root, so it is the view reported as content.
        return (SwipeRefreshLayout) getBinding().root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume; EventBus throws when a subscriber is registered
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSyncSettingsEvent(SyncCustomerEvent event) {
        // Runs on the main thread per the annotation and requests the URL with the flag true, the
        // same call QuickRefreshHandler makes with its event value.
        RewardsViewModel viewModel = getRewardsViewModel();
        // The coroutine runs in the view model's scope, so it is cancelled when the view model is
        // cleared, not when this fragment pauses.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RewardsUrlJobKt.getUrl(viewModel, true, continuation));
    }

    @Override
    public void onContentReady() {

    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setOnChildScrollUpCallback(new CallbackDispatcher(
                this,
                16
        ));

        ((SwipeRefreshLayout) getBinding().swipeRefresh).setOnRefreshListener(new CallbackDispatcher(
                this,
                18));

        RewardsViewModel viewModel = getRewardsViewModel();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observed with the view lifecycle so the observer is dropped when the view is destroyed
        // and added again on the next onViewCreated.
        Observer<User> observer = new ScreenObserver(this, 13);
        viewModel.user.observe(viewLifecycleOwner, observer);

        ((WebView) getBinding().webView).setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view,
                    WebResourceRequest request
            ) {
                // The default returns false, so the WebView itself loads links the user follows.
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Stops the pull-to-refresh spinner whenever any page finishes loading, including one
            // loaded after a refresh gesture.
            @Override
            public void onPageFinished(
                    WebView view,
                    String url
            ) {
                RewardsFragment fragment = RewardsFragment.this;
                int type = RewardsFragment.TYPE;
                ((SwipeRefreshLayout) fragment.getBinding().swipeRefresh).setRefreshing(false);
            }
        });
        
        final class QuickRefreshHandler extends Lambda implements Function1 {
            public QuickRefreshHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // The event value tells whether a quick refresh is wanted and is passed straight
                // on as the flag of the URL request.
                boolean isQuick = (Boolean) obj;
                Logger.log(LogFormatter.format("quickRefreshFragment ", isQuick));
                int typeRewards = RewardsFragment.TYPE;
                RewardsViewModel viewModel = RewardsFragment.this.getRewardsViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RewardsUrlJobKt.getUrl(viewModel, isQuick, continuation));

                return Unit.INSTANCE;
            }
        }

        // Payment-done events come from the base-class view model returned by getViewModel, not
        // from RewardsViewModel.
        getViewModel().getPaymentDoneLive().observe(getViewLifecycleOwner(), new EventObserver<>(new QuickRefreshHandler()));
        final class UrlHandler extends  Lambda implements Function1 {
            public UrlHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Pair result = (Pair) obj;
                Intrinsics.checkNotNullParameter(result, "it");

                // The pair carries the URL to show and a refresh flag.
                String url = (String) result.getFirst();
                boolean refresh = (Boolean) result.getSecond();

                // A null or empty URL leaves the WebView as it is.
                if (url == null || url.length() == 0) {
                } else {
                    final RewardsFragment fragment = RewardsFragment.this;

                    if (refresh) {
                        int type = RewardsFragment.TYPE;
                        String baseUrl = ((WebView) fragment.getBinding().webView).getUrl();
                        // With refresh true and the WebView already on the same URL string, the
                        // page's own refresh script runs instead of a reload; refresh true with a
                        // different URL, or refresh false, loads the URL in full.
                        if (Intrinsics.areEqual(baseUrl, url)) {
                            ((WebView) fragment.getBinding().webView).loadUrl("javascript:sooRewards.refresh()");
                        } else {
                            int type2 = RewardsFragment.TYPE;
                            ((WebView) fragment.getBinding().webView).loadUrl(url);
                        }
                    } else {
                        int type = RewardsFragment.TYPE;
                        ((WebView) fragment.getBinding().webView).loadUrl(url);
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // URL results come from RewardsViewModel.result and are observed with the view lifecycle.
        getRewardsViewModel().result.observe(getViewLifecycleOwner(), new EventObserver<>(new UrlHandler()));
    }

    @Override
    public AppViewModel getPresenter() {
        // Hands the rewards view model to the base class as its presenter.
        return getRewardsViewModel();
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
