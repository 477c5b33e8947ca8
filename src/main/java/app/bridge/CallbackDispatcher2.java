/*
 * Turns Android UI callbacks from a card form, nested scroll views and a swipe-refresh layout into
 * calls on the fragment held as payload. The constructor fixes a payload and a variant number.
 * Each callback reads the payload afresh and casts it to the fragment type for that callback, and
 * for that variant in the two methods that switch. A card submit clicks the screen's own button,
 * and a scroll change refreshes a label's visibility or moves the view. The refresh callbacks
 * decide when a web page may be pulled to reload, and then reload it.
 */
package app.bridge;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braronia.app.checkout.cardInfo.CardInfoFragment;
import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;
import com.braronia.app.user.signup.SignUpFragment;

import app.base.BaseWebViewFragment;
import app.binding.CartItemBinding;
import app.binding.FragmentFaqsBinding;
import app.binding.ProfileBinding;
import app.cards.CardsFragment;
import app.faq.FaqsFragment;
import app.home.CategoryFragment;
import app.home.RewardsFragment;
import app.home.WebViewFragment;
import app.user.profile.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * One class serves several callback types. In methods that switch on variant, it picks the
 * behaviour and payload must have the type that branch casts to. Methods without a switch ignore
 * variant, and a wrong payload fails only with a ClassCastException at call time.
 */
public final class CallbackDispatcher2 implements OnCardFormSubmitListener, NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The fragment the callbacks act on; nothing here checks its type until a callback casts it.
     */
    public final Object payload;
    public final int variant;

    /**
     * Argument order is payload first, then variant; both stay fixed for the instance's lifetime.
     */
    public CallbackDispatcher2(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    /**
     * The card form's done key submits the form like its button: variant 10 on the card screen,
     * any other on the checkout card sheet.
     */
    @Override
    public final void onCardFormSubmit() {
        switch (this.variant) {
            // performClick runs whatever click listener the button has, so submitting from the
            // keyboard goes through the same handler as a tap.
            case 10:
                ((CardInfoFragment) this.payload).binding.btnNext.performClick();
                return;
            default:
                ((CheckoutCardInfoFragment) this.payload).binding.submitButton.performClick();
        }
    }

    /**
     * Reports that the child can still scroll up once the web view is more than 10 pixels below
     * its top, so a pull starts a refresh only near the top. At scrollY 11 it returns true and the
     * pull scrolls the page; at scrollY 10 it returns false and the refresh may begin. Neither
     * variant nor the child argument is read.
     */
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        RewardsFragment this$0 = (RewardsFragment) this.payload;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(parent, "parent");
        return ((WebView) this$0.getBinding().webView).getScrollY() > 10;
    }

    /**
     * No case uses the scroll offsets passed in; each one re-reads its own views, so the outcome
     * depends only on the current view state.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int i = this.variant;
        Object obj2 = this.payload;
        switch (i) {
            // FAQ screen: passes the search field, the FAQ scroll container and the field's
            // current text to the fragment, which decides whether the label shows. Each
            // checkNotNull throws if the binding has already been cleared.
            case 13:
                FaqsFragment this$03 = (FaqsFragment) obj2;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Logger.log("layout scrolled");
                FragmentFaqsBinding binding = this$03.binding;
                Intrinsics.checkNotNull(binding);
                String searchText = ((TextView) binding.menuSearch).getText().toString();
                FragmentFaqsBinding binding2 = this$03.binding;
                Intrinsics.checkNotNull(binding2);
                TextView menuSearch = (TextView) binding2.menuSearch;
                FragmentFaqsBinding binding3 = this$03.binding;
                Intrinsics.checkNotNull(binding3);
                NestedScrollView llFaqs = (NestedScrollView) binding3.llFaqs;
                this$03.updateLabelVisibility(menuSearch, llFaqs, searchText);
                return;
            case 15:
                CategoryFragment this$02 = (CategoryFragment) obj2;
                int categoryCount = CategoryFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Logger.log("layout scrolled");
                this$02.updateHeaderScroll();
                return;
            // Cards screen: the same handoff as the FAQ case, with btnMore as the label and the
            // binding's label view as the scroll container.
            case 19:
                CardsFragment this$04 = (CardsFragment) obj2;
                int cardsState = CardsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                CartItemBinding binding4 = this$04.binding;
                Intrinsics.checkNotNull(binding4);
                String cardsText = ((TextView) binding4.btnMore).getText().toString();
                CartItemBinding binding5 = this$04.binding;
                Intrinsics.checkNotNull(binding5);
                TextView cardsContainer = (TextView) binding5.btnMore;
                CartItemBinding binding6 = this$04.binding;
                Intrinsics.checkNotNull(binding6);
                NestedScrollView llContainer = (NestedScrollView) binding6.label;
                this$04.updateLabelVisibility(cardsContainer, llContainer, cardsText);
                return;
            // Profile screen: the same handoff, with labelText supplying both the text and the
            // label and scrollView as the container.
            case 21:
                ProfileFragment this$05 = (ProfileFragment) obj2;
                int profileState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ProfileBinding binding7 = this$05.binding;
                Intrinsics.checkNotNull(binding7);
                String profileText = binding7.labelText.getText().toString();
                ProfileBinding binding8 = this$05.binding;
                Intrinsics.checkNotNull(binding8);
                ProfileBinding binding9 = this$05.binding;
                Intrinsics.checkNotNull(binding9);
                NestedScrollView nestedScrollView2 = binding9.scrollView;
                this$05.updateLabelVisibility(binding8.labelText, nestedScrollView2, profileText);
                return;
            // Any variant other than 13, 15, 19 and 21 lands here and is treated as the sign-up
            // screen, which scrolls to the birthday field on every scroll change.
            default:
                SignUpFragment this$0 = (SignUpFragment) obj2;
                int signUpIndex = SignUpFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.scrollToBirthdayField();
                return;
        }
    }

    /**
     * Variant 14, the article web page: turns the refresh spinner on itself before reloading, and
     * nothing here turns it off.
     */
    @Override
    public final void onRefresh() {
        // Ignores variant; the null check throws before any view is touched if payload is null.
        BaseWebViewFragment webViewFragment = (WebViewFragment) this.payload;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        ((SwipeRefreshLayout) webViewFragment.getBinding().swipeRefreshLayout).setRefreshing(true);
        ((WebView) webViewFragment.getBinding().webView).reload();
    }
}
