/*
 * Sheet web view that shows a page whose URL comes from navigation arguments, and watches loading
 * progress to capture an order id. onViewCreated reads the arguments lazily and stores the URL
 * before the base class runs. On each progress change, WebProgressClient takes the last path
 * segment of that stored URL. Once the web view's current URL contains "thanks", it writes that
 * segment to the shared view model as the order id.
 */
package com.braronia.app.checkout;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.navigation.NavArgsLazy;

import app.base.AppViewModel;

import app.base.SharedViewModel;

import app.base.SheetWebViewFragment;

import app.checkout.IFrameFragmentArgs;

import app.event.Event;

import app.format.StringUtils;

import app.listeners.ViewClickListener;

import logging.Logger;

import kotlin.text.StringsKt;

import unnamed.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class IFrameFragment extends SheetWebViewFragment {
    public static final int $stable = 0;
    /**
     * Arguments are parsed on the first getValue from the Bundle that FragmentArgumentsGetter
     * supplies, which throws when the fragment has none.
     */
    public final NavArgsLazy argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(IFrameFragmentArgs.class), new FragmentArgumentsGetter(this));

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((WebView) getBinding().webView).setWebChromeClient(new WebProgressClient());
        IFrameFragmentArgs args = (IFrameFragmentArgs) this.argsLazy.getValue();
        String url = args.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "args.url");
        // url is set before super.onViewCreated, because WebProgressClient throws if it reads an
        // unset url.
        this.url = url;
        ((ImageView) getBinding().closeButton).setOnClickListener(new ViewClickListener(this, 4));
        super.onViewCreated(view, bundle);
    }

    public final class WebProgressClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            int stable = IFrameFragment.$stable;
            IFrameFragment fragment = IFrameFragment.this;
            String pageUrl = fragment.url;
            if (pageUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("url");
                throw null;
            }
            // The order id comes from the starting URL, not the current page; for example, a path
            // of /orders/123 gives 123.
            String lastPathSegment = Uri.parse(pageUrl).getLastPathSegment();
            Logger.log(LogFormatter.format("order_id ", lastPathSegment));
            String url = webView != null ? webView.getUrl() : null;
            boolean z = false;
            // The match is case-sensitive, so a URL containing only "Thanks" leaves z false.
            if (url != null && StringsKt.contains(
                    url,
                    "thanks",
                    false
            )) {
                z = true;
            }
            if (z) {
                SharedViewModel viewModel = fragment.getViewModel();
                // A null or empty segment is skipped. Progress updates on the thanks page can call
                // setOrderId more than once with the same id.
                if (StringUtils.isNotEmpty(lastPathSegment)) {
                    viewModel.setOrderId(lastPathSegment);
                }
            }
        }
    }

    @Override
    public final AppViewModel getController() {
        // This sheet supplies no controller view model.
        return null;
    }
}
