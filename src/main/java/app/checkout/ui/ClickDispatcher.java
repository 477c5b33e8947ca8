/*
 * One click listener serves many list adapters and a few fragments, and an integer kind fixed at
 * construction picks its behavior. Most kinds cast target to an adapter and payload to the row's
 * model, check both for null, and hand the model to the adapter's current listener. If no listener
 * is set, the click does nothing. One kind turns a second tap on the same option into an empty
 * string. Two kinds act directly instead of forwarding: one shows an alert from a fragment, and
 * one opens a URL taken from an order in a sheet web view.
 */
package app.checkout.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.base.SheetWebViewFragment;

import app.checkout.orderingtime.OptionsAdapter;
import app.checkout.stepone.OrderTypeAdapter;
import app.card.SavedCard;
import app.cards.SavedCardAdapter;
import app.home.ArticleAdapter;
import app.home.ArticlesFragment;
import app.home.CategoryAdapter;
import app.home.ItemListAdapter;
import app.home.MenuAdapter;
import app.location.LocationAdapter;
import app.login.AccountsAdapter;
import app.model.Coupon;
import app.model.LocationConfig;
import app.model.OrderNotification;
import app.model.OrderType;
import app.model.Promotion;
import app.notifications.NotificationsAdapter;

import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.User;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import z8.i_2;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 through 11 each have their own branch, and any other value, negative ones included,
     * falls to the accounts branch.
     */
    public final int kind;
    /**
     * Usually the adapter or fragment that created the listener. Kind 5 reverses the roles, with
     * the order here and the fragment in payload.
     */
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, payload, kind. A kind that does not match the objects
     * passed makes onClick fail with ClassCastException.
     */
    public ClickDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Every branch ends with break, so exactly one branch runs per click.
     */
    @Override
    public final void onClick(View view) {
        // kind selects which owner/payload pair this listener was created for
        switch (kind) {
            case 0: {
                CouponAdapter adapter = (CouponAdapter) target;
                Coupon coupon = (Coupon) payload;
                // checkNotNullParameter throws at click time if either captured value is null,
                // before the listener is looked up.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(coupon, "$coupon");
                CouponAdapter.CouponSelectListener listener = adapter.listener;
                // The listener is read at click time, so a listener set after the row was bound
                // still receives the click.
                if (listener != null) {
                    // Forwards the same Coupon object bound to this row, not one looked up by
                    // position.
                    listener.applyCoupon(coupon);
                }
                break;
            }
            case 1: {
                OptionsAdapter adapter = (OptionsAdapter) target;
                // Options are plain strings compared with areEqual, so equal text counts as
                // selected even when it comes from a different String instance.
                String item = (String) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                OptionsAdapter.OptionClickListener listener = adapter.listener;
                if (listener != null) {
                    // Tapping the option that is already selected reports an empty string, so the
                    // click acts as a toggle. For example, with selected "ASAP", a tap on "ASAP"
                    // sends "" and a tap on "Later" sends "Later". The adapter's selected field is
                    // not changed in this branch.
                    String selectedValue = Intrinsics.areEqual(adapter.selected, item) ? "" : item;
                    listener.onOptionSelected(selectedValue);
                }
                // Redraws every row even when no listener is set, so the list shows whatever
                // selected holds afterwards.
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                OrderTypeAdapter adapter = (OrderTypeAdapter) target;
                OrderType orderType = (OrderType) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(orderType, "$orderType");
                OrderTypeAdapter.OrderTypeListener listener = adapter.listener;
                if (listener != null) {
                    listener.onOrderTypeSelected(orderType);
                }
                break;
            }
            case 3: {
                StepOneFragment fragment = (StepOneFragment) target;
                Triple triple = (Triple) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Fails before the cast if the third element is null.
                Intrinsics.checkNotNull(triple.getThird());
                // Shows the triple's third value as the alert message, with the platform OK string as
                // a button label.
                BaseFragment.showDialogWithActions(fragment, null, (String) triple.getThird(), fragment.getString(android.R.string.ok), null, null, null, null, null, 224);
                break;
            }
            case 4: {
                ArticleAdapter adapter = (ArticleAdapter) target;
                Promotion item = (Promotion) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                ArticleAdapter.OnArticleClickListener listener = adapter.listener;
                if (listener != null) {
                    listener.onArticleClick(item);
                }
                break;
            }
            case 5: {
                FullOrder order = (FullOrder) target;
                // The payload is cast to ArticlesFragment, so passing any other fragment type
                // throws.
                Fragment fragment = (ArticlesFragment) payload;
                Intrinsics.checkNotNullParameter(order, "$order");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing opens unless the order yields a URL and i_2.l returns a non-null value
                // for it. If either is null, the click ends without any feedback.
                String url = order.doordashTrackUrl();
                if (url != null) {
                    String validUrl = i_2.l(url);
                    if (validUrl != null) {
                        SheetWebViewFragment sheetWebView = new SheetWebViewFragment();
                        sheetWebView.url = validUrl;
                        // The sheet is shown through the fragment's parent manager, using the
                        // sheet's own tag, which is null before the sheet has been added.
                        sheetWebView.show(fragment.getParentFragmentManager(), sheetWebView.getTag());
                    }
                }
                break;
            }
            case 6: {
                CategoryAdapter adapter = (CategoryAdapter) target;
                Category category = (Category) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                CategoryAdapter.OnCategoryClickListener listener = adapter.listener;
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
                break;
            }
            case 7: {
                ItemListAdapter adapter = (ItemListAdapter) target;
                Item item = (Item) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                ItemListAdapter.ItemClickListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemClick(item);
                }
                break;
            }
            case 8: {
                MenuAdapter adapter = (MenuAdapter) target;
                LocationConfig menu = (LocationConfig) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(menu, "$menu");
                MenuAdapter.OnMenuClickListener listener = adapter.listener;
                if (listener != null) {
                    listener.onMenuClick(menu);
                }
                break;
            }
            case 9: {
                LocationAdapter adapter = (LocationAdapter) target;
                Location location = (Location) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(location, "$location");
                LocationAdapter.LocationSelectionListener listener = adapter.listener;
                if (listener != null) {
                    // This kind reports a highlight, not a final selection.
                    listener.onLocationHighlighted(location);
                }
                break;
            }
            case 10: {
                NotificationsAdapter adapter = (NotificationsAdapter) target;
                OrderNotification notification = (OrderNotification) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationsAdapter.NotificationActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onNotificationClicked(notification);
                }
                break;
            }
            case 11: {
                SavedCardAdapter adapter = (SavedCardAdapter) target;
                SavedCard savedCard = (SavedCard) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(savedCard, "$savedCard");
                SavedCardAdapter.OnCardActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onCardClick(savedCard);
                }
                break;
            }
            default: {
                AccountsAdapter adapter = (AccountsAdapter) target;
                User user = (User) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(user, "$user");
                AccountsAdapter.AccountListener listener = adapter.listener;
                if (listener != null) {
                    // A tap on the row asks the listener to delete that user, and this branch
                    // shows no confirmation.
                    listener.onDelete(user);
                }
                break;
            }
        }
    }
}
