/*
 * Fragment that shows a WebView inside a swipe-to-refresh layout. onCreateView inflates the layout
 * and wraps the swipe layout and the WebView in the shared binding. It then enables JavaScript,
 * DOM storage, and file and content access with caching off, and wipes stored web data before the
 * base class builds the view. getContentView returns the swipe layout, and no view model is
 * supplied.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braronia.elpaisa.R;

import app.binding.NotificationTypeItemBinding;
import kotlin.jvm.internal.Intrinsics;
import slider.pager.ViewFinder;

public class BaseWebViewFragment extends BaseFragment {

    public NotificationTypeItemBinding binding;

    public final NotificationTypeItemBinding getBinding() {
        return binding;
    }

    @Override
    public View getContentView() {
        // Only valid once onCreateView has assigned binding. Before that, getBinding() returns
        // null and reading root throws.
        return (SwipeRefreshLayout) getBinding().root;
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_base_web_view, viewGroup, false);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
        // The layout cannot work without its web_view child, so inflation stops at once with that
        // id's resource name in the exception message.
        WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, view);
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // the last argument tells the shared binding class which layout it holds
        binding = new NotificationTypeItemBinding(layout, layout, webView, 3);

        WebSettings webSettings = ((WebView) binding.secondView).getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        //Disable cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // WebStorage.deleteAllData clears web storage for every origin used by the app's web
        // views, not only this page, so other WebViews lose their stored data too.
        WebStorage.getInstance().deleteAllData();
        ((WebView) binding.secondView).clearCache(true);
        ((WebView) binding.secondView).clearFormData();
        ((WebView) binding.secondView).clearHistory();
        ((WebView) binding.secondView).clearSslPreferences();

        // binding is assigned before this call, so getContentView already returns the inflated
        // root if the base class reads it here.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding();
        // the page url is never assigned here, so reading it always fails
        Intrinsics.throwUninitializedPropertyAccessException("url");
    }

    @Override
    public AppViewModel getPresenter() {
        return null;
    }

    @Override
    public void onContentReady() {}
}
