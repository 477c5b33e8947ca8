/*
 * Fragment that shows a page in a WebView inside a pull-to-refresh layout. Its view model is
 * created lazily through the articles view-model factory and scoped to this fragment. The page is
 * blanked on pause, and the pending-option observer is registered again on resume. The web client
 * stops the refresh spinner when a page finishes and posts a delayed task one second after each
 * page starts.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.AppViewModel;
import app.base.BaseWebViewFragment;
import app.base.ObserverDispatcher;
import app.bridge.CallbackDispatcher;
import app.bridge.CallbackDispatcher2;
import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Fragment that shows a web page in a WebView with pull-to-refresh.
 */
public final class WebViewFragment extends BaseWebViewFragment {
    public static final int TYPE = 0;
    /**
     * Lazy, so the view model is created on the first getValue, which getPresenter triggers.
     */
    public final Lazy viewModel;



    @Override
    public final View getContentView() {
        // The swipe layout's root view is what the base class treats as the content view.
        return (SwipeRefreshLayout) this.getBinding().rootView;
    }

    @Override
    public final void onPause() {
        // Loading about:blank stops the current page while paused; the observer registered in
        // onResume loads it again.
        super.onPause();
        ((WebView) this.getBinding().webView).loadUrl("about:blank");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This registers a new observer on each resume, tied to the view lifecycle owner; it gets
        // the shown article at once and loads its page again.
        this.getViewModel().getPendingOptionLive().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getPendingOptionLive().observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((SwipeRefreshLayout) this.getBinding().swipeRefresh).setOnChildScrollUpCallback(new CallbackDispatcher(this, 16));
        ((SwipeRefreshLayout) this.getBinding().swipeRefresh).setOnRefreshListener(new CallbackDispatcher2(this, 14));
        ((WebView) this.getBinding().webView).setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs 1000 ms after each page start, posted through the fragment's postDelayed.
                WebViewFragment.this.postDelayed(new androidx.emoji2.text.l_2(WebViewFragment.this, 11), 1000L);
            }

            // Stops the spinner however the load began, whether from pull-to-refresh or from the
            // resume observer.
            @Override
            public final void onPageFinished(WebView view, String url) {
                ((SwipeRefreshLayout) WebViewFragment.this.getBinding().swipeRefresh).setRefreshing(false);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default client, which lets the WebView load the requested URL
                // itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public final AppViewModel getPresenter() {
        return (ArticlesViewModel) this.viewModel.getValue();
    }

    public final void setupObservers() {}

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    public WebViewFragment() {
        final class FactoryProducer extends Lambda implements Function0 {

            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Fragment self = WebViewFragment.this;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the lazy is first read.
                Application application = self.requireActivity().getApplication();
                return new ArticlesViewModel.Factory(self, application);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // The store comes from this fragment through the owner producer, the creation extras from
        // the fragment's defaults and the factory from factoryProducer, so the model lives as long
        // as this fragment.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ArticlesViewModel.class), new ViewModelStoreProducer(ownerProducer), this::getDefaultViewModelCreationExtras, factoryProducer);
    }
}
