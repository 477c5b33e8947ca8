/*
 * Bottom sheet that shows the page at url in a WebView below a close button. onCreateView finds
 * both child views, stops with the missing view's resource name if either is absent, and wraps
 * them in the shared binding. It then turns off dragging, enables JavaScript, DOM storage, and
 * file and content access, and wires the close button. onViewCreated loads url, so callers must
 * set it before the view is created.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braronia.elpaisa.R;

import app.binding.NotificationTypeItemBinding;
import app.listeners.ViewClickListener;
import slider.pager.ViewFinder;

public class SheetWebViewFragment extends BaseBottomSheetFragment {

    public static final int DEFAULT_STATE = 0;

    public NotificationTypeItemBinding binding;
    public String url;

    public final NotificationTypeItemBinding getBinding() {
        return binding;
    }

    @Override
    public final View getContentView() {
        // Valid only after onCreateView has set binding, because the root comes from it.
        return (RelativeLayout) getBinding().root;
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_sheet_web_view, viewGroup, false);
        // missingId names the lookup still pending: btnClose until the button is found, then
        // web_view. This way the exception reports the first view that is absent. For example,
        // with the button present and no web view, the message names web_view.
        int missingId = R.id.btnClose;
        ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.btnClose, view);
        if (closeButton != null) {
            missingId = R.id.web_view;
            WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, view);
            if (webView != null) {
                // the last argument tells the shared binding class which layout it holds
                binding = new NotificationTypeItemBinding((RelativeLayout) view, closeButton, webView, 5);

                setDraggable(false);

                WebSettings webSettings = ((WebView) binding.secondView).getSettings();
                webSettings.setAllowContentAccess(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAllowFileAccess(true);

                ((ImageView) binding.firstView).setOnClickListener(
                        new ViewClickListener(this, 1));

                // Only the path where both views are found reaches the base class. Every other
                // path falls through to the exception below.
                return super.onCreateView(layoutInflater, viewGroup, bundle);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The page is loaded right after the base setup, from whatever url holds at this moment.
        super.onViewCreated(view, savedInstanceState);
        ((WebView) binding.secondView).loadUrl(url);
    }

    @Override
    public AppViewModel getController() {
        // No view model is supplied for this sheet, so callers of getController get null.
        return null;
    }
}
