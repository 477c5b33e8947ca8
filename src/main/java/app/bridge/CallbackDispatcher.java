package app.bridge;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braintreepayments.cardform.utils.CardType;
import com.braintreepayments.cardform.view.CardEditText;
import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginFragment;

import java.util.HashMap;

import app.base.BaseWebViewFragment;
import app.binding.FragmentProductBinding;
import app.binding.HomeScreenBinding;
import app.checkout.orderingtime.OrderingTimeViewModel;
import app.event.Event;
import app.home.ArticlesFragment;
import app.modifiers.ProductDetailFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * One class serves several callback types, chosen by variant; payload must have the type that
 * variant casts to, or the callback throws ClassCastException.
 */
public final class CallbackDispatcher implements Function1<Object, Object>, CardEditText.OnCardTypeChangedListener,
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

    /**
     * Variant 12 maps the selected day to its times in the schedule; any other maps the user to
     * its uuid, null when signed out.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 12: {
                OrderingTimeViewModel viewModel = (OrderingTimeViewModel) this.payload;
                HashMap schedule = viewModel.schedule.getValue();
                Object day = value == null ? null : ((Event) value).content;
                return new MutableLiveData<>(schedule == null ? null : schedule.get(day));
            }
            default:
                User user = (User) value;
                return user == null ? null : user.getUuid();
        }
    }
}
