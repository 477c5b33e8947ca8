package app.bridge;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braintreepayments.cardform.utils.CardType;
import com.braintreepayments.cardform.view.CardEditText;
import com.braronia.app.user.login.LoginFragment;

import app.base.BaseWebViewFragment;
import app.binding.FragmentProductBinding;
import app.binding.HomeScreenBinding;
import app.home.ArticlesFragment;
import app.modifiers.ProductDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * One class serves several callback types, chosen by variant; payload must have the type that
 * variant casts to, or the callback throws ClassCastException.
 */
public final class CallbackDispatcher implements CardEditText.OnCardTypeChangedListener,
        NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    public final Object payload;
    public final int variant;

    public CallbackDispatcher(Object payload, int variant) {
        this.variant = variant;
        this.payload = payload;
    }

    /**
     * Variants 10 and 11, the card forms: the detected card type is only logged.
     */
    @Override
    public final void onCardTypeChanged(CardType cardType) {
        Logger.log("card type " + cardType);
    }

    /**
     * Variant 16, a web page: the page counts as scrolled once it is more than 10 pixels down.
     */
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        BaseWebViewFragment fragment = (BaseWebViewFragment) this.payload;
        return ((WebView) fragment.getBinding().webView).getScrollY() > 10;
    }

    /**
     * Variant 17 reloads the articles page, any other reloads the rewards web page.
     */
    @Override
    public final void onRefresh() {
        switch (this.variant) {
            case 17:
                ((ArticlesFragment) this.payload).getArticlesViewModel().reload();
                return;
            default:
                ((WebView) ((BaseWebViewFragment) this.payload).getBinding().webView).reload();
        }
    }

    /**
     * Variant 19 is the product page and any other the login page: its title shows in the toolbar
     * once the label scrolls away.
     */
    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.variant) {
            case 19: {
                ProductDetailFragment fragment = (ProductDetailFragment) this.payload;
                FragmentProductBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                fragment.updateLabelVisibility(binding.tvName, binding.layoutScroll, binding.tvName.getText().toString());
                return;
            }
            default: {
                LoginFragment fragment = (LoginFragment) this.payload;
                HomeScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                fragment.updateLabelVisibility(binding.titleText, binding.scrollContainer, binding.titleText.getText().toString());
            }
        }
    }
}
