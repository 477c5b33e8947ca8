/*
 * Routes each LiveData emission to one of many screens. Every instance is built with a target
 * object and an integer kind, and onChanged switches on kind. It then casts the target and the
 * emitted value to the types that branch expects and updates that screen's views, adapters or view
 * model. Many branches receive a Resource2 and map its status through ResourceStatus.ordinal:
 * ordinal 0 takes the data path, 1 the message path and 2 the progress path. The kind and target
 * are fixed at construction, and a kind paired with the wrong target type fails with
 * ClassCastException at the first emission. Any kind without its own case falls through to the QR
 * code branch at the end.
 */
package app.base;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.checkout.AddressesActivity;
import com.braronia.app.checkout.InfoActivity;
import com.braronia.app.checkout.cardInfo.CardInfoFragment;
import com.braronia.app.checkout.cardInfo.CheckoutCardsFragment;
import com.braronia.app.checkout.code.CheckoutOTPFragment;
import com.braronia.app.checkout.confirm_phone.ConfirmPhoneFragment;
import com.braronia.app.checkout.coupon.CouponsFragment;
import com.braronia.app.checkout.info.InfoFragment;
import com.braronia.app.checkout.special_instructions.SpecialInstructionFragment;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ItemSettings;
import com.braronia.app.core.models.Location;
import com.braronia.app.pay_methods.PayMethodFragment;
import com.braronia.app.splash.MaintenanceFragment;
import com.braronia.app.splash.SplashFragment;
import com.braronia.app.user.address.list.AddressesFragment;
import com.braronia.app.user.login.LoginActivity;
import com.braronia.app.user.login.LoginFragment;
import com.braronia.elpaisa.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.cards.CardsFragment;
import app.cards.LocationCardsAdapter;
import app.cart.CartFragment;
import app.cart.LoginLauncher;
import app.checkout.info.ProfileViewModel;
import app.checkout.info.SetVerifiedPhoneCoroutineKt;
import app.checkout.ui.CouponAdapter;
import app.checkout2.CheckoutCardAdapter;
import app.event.Event;
import app.faq.FaqAdapter;
import app.faq.FaqsFragment;
import app.format.StringUtils;
import app.home.CategoryFragment;
import app.home.CategorySearchViewModel;
import app.home.DiscountedItemAdapter;
import app.home.DiscountedItemsFragment;
import app.home.ItemListAdapter;
import app.home.SearchFragment;
import app.home.WebViewFragment;
import app.location.LocationAdapter;
import app.location.LocationsFragment;
import app.main.MainDeferredAction;
import app.map.FormState;
import app.model.ProductData;
import app.model.AppConfig;
import app.model.Maintenance;
import app.model.Promotion;
import app.network.response.Resource2;
import app.paymethod.PayMethodAdapter;
import app.qrcode.QrCodeFragment;
import status.ResourceStatus;
import app.ui.common.UiHelpers;
import app.ui.otp.OtpFragment;
import app.ui.password.ChangePasswordFragment;
import app.user.profile.EditProfileFragment;
import app.user.profile.EditProfileViewModel;
import app.user.profile.PasswordFragment;
import app.user.profile.SetVerifiedPhoneCoroutine2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import slider.pager.ViewFinder;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentActivity;
import logging.Logger;

/**
 * Shared observer that forwards a LiveData value to the screen chosen by {@code kind}.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Selects which case of onChanged runs, and so which screen type target must be; it is final,
     * so one instance always serves the same branch.
     */
    public final int kind;
    /**
     * The activity or fragment that the chosen branch writes to. It is held as Object and cast
     * inside each case, so a mismatch shows up only when a value is first delivered, not at
     * construction.
     */
    public final Object target;

    /**
     * Called by LiveData with each new value. The value's runtime type depends on kind: String,
     * Boolean, Event, Resource2, List, Pair, AppConfig, Promotion or FormState. Each case returns
     * right after its work, so no branch runs into the next.
     */
    @Override
    public final void onChanged(Object data) {
        // UiHelpers is read once per call and used by the branches that build or show snackbars on
        // a container view.
        UiHelpers helpers = UiHelpers.INSTANCE;
        // Shared fallback for adapter list fields: when an emission carries a null list, the
        // adapter gets this empty list instead, so its field is never set to null by these
        // branches.
        List emptyList = CollectionsKt.emptyList();
        Object target = this.target;
        // Unless a case says otherwise, ResourceStatus.ordinal 0 hides progress and uses the data,
        // 1 reports the message, and 2 shows progress; any other ordinal matches no branch and
        // changes nothing.
        switch (this.kind) {
            case 0: {
                BaseFragment fragment = (BaseFragment) target;
                String text = (String) data;
                // Blank or null text is ignored, so an empty emission neither clears nor replaces
                // the current snackbar. A new message first hides any visible one, so two never
                // stack.
                if (StringUtils.hasValue(text)) {
                    fragment.hideSnackbarIfShown();
                    fragment.showSnackbar(text);
                }
                return;
            }
            case 1: {
                CartFragment fragment = (CartFragment) target;
                Boolean signedIn = (Boolean) data;
                // The Boolean is unboxed here, so the source must emit true or false; a null
                // emission would throw NullPointerException.
                if (signedIn) {
                    // Signed-in users go straight to checkout through the shared view model's event.
                    fragment.getViewModel().getToastVisible().setValue(new Event<>(Boolean.TRUE));
                } else {
                    // When the user is not signed in, a dialog is shown with title, content and
                    // action-label strings, and a LoginLauncher bound to this fragment as its
                    // action; the trailing 216 is passed through unchanged to
                    // showDialogWithActions.
                    BaseFragment.showDialogWithActions(fragment, fragment.getString(R.string.signin_required),
                            fragment.getString(R.string.content_sigin_required),
                            fragment.getString(R.string.signin_or_create_account), null, null,
                            new LoginLauncher(fragment), null, null, 216);
                }
                return;
            }
            case 2: {
                AddressesActivity activity = (AddressesActivity) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Loading shows progress. Failure hides progress and shows the message in a
                // snackbar on the binding's container, and the snackbar is skipped when
                // makeSnackbar returns null.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();
                        }
                    } else {
                        activity.hideProgress();
                        Snackbar snackbar = helpers.makeSnackbar(
                                (CoordinatorLayout) activity.binding.container, resource.message, 0);
                        if (snackbar != null) {
                            snackbar.show();
                        }
                    }
                } else {
                    activity.hideProgress();
                    // In checkout mode, a non-null saved address is also stored in the
                    // CheckoutManager instance before leaving. Outside checkout, or when the data
                    // is null, only the navigation happens.
                    if (activity.isCheckout) {
                        Object address = resource.data;
                        if (address != null) {
                            app.checkout4.CheckoutManager.Companion.getInstance(activity).setAddress((Address) address);
                        }
                    }
                    // Every successful save ends here, whether or not an address was handed to the
                    // CheckoutManager.
                    activity.navigateToAddresses();
                }
                return;
            }
            case 3: {
                InfoActivity activity = (InfoActivity) target;
                Event event = (Event) data;
                // Login opens only for an event not yet handled whose content equals TRUE. Any
                // other content, or an event already marked handled, leaves the activity as it is.
                if (!event.handled && Objects.equals(event.getContentIfNotHandled(), Boolean.TRUE)) {
                    // The login intent is started with request code 111 and true as createIntent's
                    // second argument, and then this activity finishes.
                    activity.startActivityForResult(LoginActivity.Companion.createIntent(activity, true), 111);
                    activity.finish();
                }
                return;
            }
            case 4: {
                CardInfoFragment fragment = (CardInfoFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Loading changes nothing here. Failure hides the address picker button, the same
                // result as an empty list.
                if (status != 0) {
                    if (status == 1) {
                        fragment.binding.btnSelectAddress.setVisibility(8);
                    }
                } else {
                    Object addresses = resource.data;
                    Collection collection = (Collection) addresses;
                    // Worked cases: a null or empty list hides the picker. A list of exactly one
                    // address shows that address directly and hides the picker, since there is
                    // nothing to choose. Two or more addresses leave the address unshown and make
                    // the picker visible.
                    if (collection == null || collection.isEmpty()) {
                        fragment.binding.btnSelectAddress.setVisibility(8);
                    } else {
                        List list = (List) addresses;
                        if (list.size() == 1) {
                            fragment.showAddress((Address) list.get(0));
                            fragment.binding.btnSelectAddress.setVisibility(8);
                        } else {
                            fragment.binding.btnSelectAddress.setVisibility(0);
                        }
                    }
                }
                return;
            }
            case 5: {
                CheckoutCardsFragment fragment = (CheckoutCardsFragment) target;
                Resource2 resource = (Resource2) data;
                // Same ordinal mapping as the other Resource2 branches; on failure the snackbar
                // goes on the compat container instead of a coordinator layout.
                int status = ResourceStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgress();
                        }
                    } else {
                        fragment.hideProgress();
                        LinearLayoutCompat container = fragment.binding.getContainerCompat();
                        String message = resource.message;
                        // A null failure message falls back to the unknown_error string, so the
                        // snackbar always has text.
                        if (message == null) {
                            message = fragment.getString(R.string.unknown_error);
                        }
                        helpers.showSnackbar(container, message);
                    }
                } else {
                    fragment.hideProgress();
                    Object cards = resource.data;
                    // With at least one card, the list view is shown and the empty-state layout
                    // hidden. Otherwise the two swap, and the adapter keeps its previous cards.
                    if (StringUtils.hasItems((Collection) cards)) {
                        ((RecyclerView) fragment.binding.subtitleText).setVisibility(0);
                        ((LinearLayout) fragment.binding.thumbnail).setVisibility(8);
                        // The adapter's list is replaced as a whole and then fully redrawn with
                        // notifyDataSetChanged; no item-level diff is done.
                        CheckoutCardAdapter adapter = fragment.checkoutCardAdapter;
                        List list = (List) cards;
                        adapter.cards = list != null ? list : emptyList;
                        adapter.notifyDataSetChanged();
                    } else {
                        ((RecyclerView) fragment.binding.subtitleText).setVisibility(8);
                        ((LinearLayout) fragment.binding.thumbnail).setVisibility(0);
                    }
                }
                return;
            }
            case 6: {
                CheckoutOTPFragment fragment = (CheckoutOTPFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Loading shows progress, and failure hides it before passing the message,
                // possibly null, to updateErrorState.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgress();
                        }
                    } else {
                        fragment.hideProgress();
                        CheckoutOTPFragment.updateErrorState(fragment, resource.message);
                    }
                } else {
                    fragment.hideProgress();
                    // Success starts the view model's timer; loading and failure never start it.
                    fragment.viewModel.timer.start();
                }
                return;
            }
            case 7: {
                ConfirmPhoneFragment fragment = (ConfirmPhoneFragment) target;
                // The emitted value is ignored: any emission, whatever its content, takes this
                // screen back with navigateUp.
                fragment.navigateUp();
                return;
            }
            case 8: {
                CouponsFragment fragment = (CouponsFragment) target;
                List coupons = (List) data;
                // A non-empty coupon list shows the list view and replaces the adapter's coupons.
                // An empty or null list only hides the list view, leaving the adapter's old
                // contents in place.
                if (StringUtils.hasItems(coupons)) {
                    ((RecyclerView) fragment.binding.itemList).setVisibility(0);
                    CouponAdapter adapter = fragment.couponAdapter;
                    adapter.coupons = coupons != null ? coupons : emptyList;
                    adapter.notifyDataSetChanged();
                } else {
                    ((RecyclerView) fragment.binding.itemList).setVisibility(8);
                }
                return;
            }
            case 9: {
                InfoFragment fragment = (InfoFragment) target;
                ProfileViewModel viewModel = (ProfileViewModel) fragment.getPresenter();
                // The emitted value is ignored. Each emission launches a new coroutine in the view
                // model's scope running setVerifiedPhoneCoroutine, so the work is tied to the view
                // model's lifetime rather than the fragment's view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetVerifiedPhoneCoroutineKt.setVerifiedPhoneCoroutine(viewModel, continuation));
                return;
            }
            case 10: {
                SpecialInstructionFragment fragment = (SpecialInstructionFragment) target;
                // Copies the emitted text into the edit field; a null value leaves the field
                // empty, because TextView.setText treats null as an empty string.
                String text = (String) data;
                ((AppCompatEditText) fragment.binding.titleView).setText(text);
                return;
            }
            case 11: {
                FaqsFragment fragment = (FaqsFragment) target;
                List faqs = (List) data;
                // Same pattern as the coupon list: non-empty FAQs show the list and replace the
                // adapter's list, while empty or null ones only hide the view.
                if (StringUtils.hasItems(faqs)) {
                    ((RecyclerView) fragment.binding.content).setVisibility(0);
                    FaqAdapter adapter = fragment.adapter;
                    adapter.faqs = faqs != null ? faqs : emptyList;
                    adapter.notifyDataSetChanged();
                } else {
                    ((RecyclerView) fragment.binding.content).setVisibility(8);
                }
                return;
            }
            case 12: {
                WebViewFragment fragment = (WebViewFragment) target;
                Promotion promotion = (Promotion) data;
                String url;
                // A null promotion gives a null url, which takes the navigateUp path below.
                if (promotion != null) {
                    url = promotion.getUrl();
                } else {
                    url = null;
                }
                Logger.d("Article " + (promotion != null ? promotion.getTitle() : null) + " url " + url);
                // Only a non-empty url is loaded into the WebView, and then the activity title
                // becomes the promotion title, or the empty string when that title is null. A null
                // or empty url closes the screen instead.
                if (url != null && url.length() != 0) {
                    ((WebView) fragment.getBinding().webView).loadUrl(url);
                    FragmentActivity activity = fragment.requireActivity();
                    String title = promotion.getTitle();
                    activity.setTitle(title == null ? "" : title);
                } else {
                    fragment.navigateUp();
                }
                return;
            }
            case 13: {
                CategoryFragment fragment = (CategoryFragment) target;
                Resource2 resource = (Resource2) data;
                int status;
                // Unlike the other branches, this one reads the raw status field and treats a null
                // resource as status 0, meaning no status.
                if (resource != null) {
                    status = resource.status;
                } else {
                    status = 0;
                }
                // Maps the status ordinal to the when-branch index (loading 1, success 2, error 3); -1 when
                // there is no status
                int branch;
                if (status == 0) {
                    branch = -1;
                } else {
                    // Worked example: ordinal 2 indexes the array at position 2 and yields branch
                    // 1, the loading path. Ordinal 0 yields 2, the success path, and ordinal 1
                    // yields 3, the error path. Branch -1 matches none of the paths below, so
                    // nothing on screen changes.
                    branch = new int[]{2, 3, 1}[ResourceStatus.ordinal(status)];
                }
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch == 3) {
                            ((ShimmerFrameLayout) fragment.binding.shimmerLayout).setVisibility(8);
                            ((ShimmerFrameLayout) fragment.binding.shimmerLayout).stopShimmer();
                            String message = resource.message;
                            if (message == null) {
                                message = fragment.getString(R.string.unknown_error);
                            }
                            // The error path hides and stops the shimmer, then shows a dialog
                            // carrying only the message, with unknown_error as the fallback; 253
                            // is passed through unchanged.
                            BaseFragment.showDialogWithActions(fragment, null, message, null, null, null, null, null, null, 253);
                        }
                    } else {
                        ((ShimmerFrameLayout) fragment.binding.shimmerLayout).setVisibility(8);
                        ((ShimmerFrameLayout) fragment.binding.shimmerLayout).stopShimmer();
                        Pair pair = (Pair) resource.data;
                        // Success decides emptiness from the Pair's first element, a List; a null
                        // Pair counts as empty and shows the empty layout.
                        boolean hasItems = StringUtils.hasItems(pair != null ? (List) pair.getFirst() : null);
                        Object result = resource.data;
                        if (hasItems) {
                            ((RecyclerView) fragment.binding.recyclerView).setVisibility(0);
                            fragment.binding.emptyLayout.setVisibility(8);
                            Pair items = (Pair) result;
                            // Before the settings make the adapter, their observer adds these items.
                            if (items != null && fragment.itemListener != null) {
                                fragment.itemListener.updateItems(items);
                            }
                        } else {
                            fragment.binding.emptyLayout.setVisibility(0);
                            ((RecyclerView) fragment.binding.recyclerView).setVisibility(8);
                        }
                        // Whether or not items were shown, the view model stores the Pair's list
                        // as items2 and its second Boolean as autoLoad. With a null Pair, items2
                        // becomes null and autoLoad defaults to true.
                        CategorySearchViewModel viewModel = fragment.getViewModel7();
                        Pair items = (Pair) result;
                        viewModel.items2 = items != null ? (List) items.getFirst() : null;
                        fragment.getViewModel7().autoLoad = items != null ? ((Boolean) items.getSecond()).booleanValue() : true;
                    }
                } else {
                    ((RecyclerView) fragment.binding.recyclerView).setVisibility(8);
                    // Loading hides both the list and the empty layout and runs the shimmer
                    // placeholder in their place.
                    fragment.binding.emptyLayout.setVisibility(8);
                    ((ShimmerFrameLayout) fragment.binding.shimmerLayout).setVisibility(0);
                    ((ShimmerFrameLayout) fragment.binding.shimmerLayout).startShimmer();
                }
                return;
            }
            case 14: {
                DiscountedItemsFragment fragment = (DiscountedItemsFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Loading shows progress. Failure only hides progress, leaving the current list
                // and its visibility untouched.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgress();
                        }
                    } else {
                        fragment.hideProgress();
                    }
                } else {
                    fragment.hideProgress();
                    List items = (List) resource.data;
                    // A null or empty list hides the list view. Otherwise the list view is shown
                    // and the list is submitted to the adapter's differ, and notifyDataSetChanged
                    // also redraws every row.
                    if (items == null || items.isEmpty()) {
                        ((RecyclerView) fragment.binding.titleView).setVisibility(8);
                    } else {
                        ((RecyclerView) fragment.binding.titleView).setVisibility(0);
                        DiscountedItemAdapter adapter = fragment.adapter;
                        // The error ordinal only hides loading and keeps the previous list.
                        adapter.differ.submitList(items != null ? items : emptyList);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 15: {
                SearchFragment fragment = (SearchFragment) target;
                AppConfig config = (AppConfig) data;
                ItemSettings.ItemStyle.Companion styleCompanion = ItemSettings.ItemStyle.Companion;
                ProductData reqs;
                ItemSettings settings;
                String styleName;
                // The style name is read through three optional levels: additional requirements,
                // then item settings, then style. A null at any level leaves it null, and getStyle
                // decides which style that gives.
                if (config != null && (reqs = config.getAdditionalReqs()) != null && (settings = reqs.getItemSettings()) != null) {
                    styleName = settings.getStyle();
                } else {
                    styleName = null;
                }
                ItemSettings.ItemStyle style = styleCompanion.getStyle(styleName);
                // The grid style installs a new ItemListAdapter with first argument 0 and a
                // two-span staggered grid. The list style installs one with first argument 2 and a
                // vertical, non-reversed LinearLayoutManager. Any other style keeps whatever
                // router was already set.
                switch (style) {
                    case grid: {
                        fragment.router = new ItemListAdapter(0, fragment, true);
                        ((RecyclerView) fragment.binding.listView).setAdapter(fragment.router);
                        // Two spans in the default vertical orientation.
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        ((RecyclerView) fragment.binding.listView).setLayoutManager(manager);
                        break;
                    }
                    case list: {
                        fragment.router = new ItemListAdapter(2, fragment, true);
                        ((RecyclerView) fragment.binding.listView).setAdapter(fragment.router);
                        LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext(), 1, false);
                        ((RecyclerView) fragment.binding.listView).setLayoutManager(manager);
                        break;
                    }
                    default:
                        break;
                }
                ItemListAdapter adapter = fragment.router;
                // The router can still be null here if no grid or list style has been applied, and
                // then the layout step is skipped.
                if (adapter != null) {
                    ItemSettings.ItemLayout.Companion layoutCompanion = ItemSettings.ItemLayout.Companion;
                    String layoutName = null;
                    if (config != null) {
                        ProductData layoutReqs = config.getAdditionalReqs();
                        if (layoutReqs != null) {
                            ItemSettings layoutSettings = layoutReqs.getItemSettings();
                            if (layoutSettings != null) {
                                layoutName = layoutSettings.getLayout();
                            }
                        }
                    }
                    // The layout name comes through the same three optional levels as the style.
                    // Assigning it to the adapter and calling notifyDataSetChanged redraws the
                    // existing rows with the new layout.
                    ItemSettings.ItemLayout layout = layoutCompanion.getLayout(layoutName);
                    adapter.itemLayout = layout;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 17: {
                LocationsFragment fragment = (LocationsFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // On success, the shimmer is stopped and hidden first, whatever the list holds.
                if (status == 0) {
                    fragment.binding.shimmerLayout.setVisibility(8);
                    fragment.binding.shimmerLayout.stopShimmer();
                    List locations = (List) resource.data;
                    if (StringUtils.hasItems(locations)) {
                        fragment.binding.recyclerView.setVisibility(0);
                        fragment.binding.errorText.setVisibility(8);
                        // A non-empty list is submitted to the adapter's differ. A null or empty
                        // one shows unknown_error in the error text and hides the list.
                        fragment.locationAdapter.differ.submitList(locations);
                    } else {
                        fragment.binding.errorText.setVisibility(0);
                        fragment.binding.errorText.setText(fragment.getString(R.string.unknown_error));
                        fragment.binding.recyclerView.setVisibility(8);
                    }
                    // Called on every success with the list as emitted, even when it is null or
                    // empty.
                    fragment.onLocationsLoaded(locations);
                    // After each successful load, sheetBehavior is set to state 4.
                    fragment.sheetBehavior.setState(4);
                    LocationAdapter adapter = fragment.locationAdapter;
                    List<Location> currentList = adapter.differ.getCurrentList();
                    // Find the position of the selected location, -1 if it is not in the list
                    int position = 0;
                    Iterator<Location> iterator = currentList.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (Objects.equals(iterator.next().getUuid(), adapter.selectedUuid)) {
                            break;
                        }
                        position++;
                    }
                    if (position >= 0) {
                        // A found position is wrapped in a MainDeferredAction with 2 and this
                        // fragment, and posted on the recycler view to run 200 ms later; position
                        // -1 posts nothing.
                        MainDeferredAction action = new MainDeferredAction(position, 2, fragment);
                        fragment.binding.recyclerView.postDelayed(action, 200L);
                    }
                    return;
                }
                // Loading hides the error text and the list and shows the running shimmer. Failure
                // stops the shimmer and shows the message in the error text, with unknown_error
                // when the message is null.
                if (status != 1) {
                    if (status == 2) {
                        fragment.binding.errorText.setVisibility(8);
                        fragment.binding.recyclerView.setVisibility(8);
                        fragment.binding.shimmerLayout.setVisibility(0);
                        fragment.binding.shimmerLayout.startShimmer();
                    }
                } else {
                    fragment.binding.shimmerLayout.setVisibility(8);
                    fragment.binding.shimmerLayout.stopShimmer();
                    fragment.binding.errorText.setVisibility(0);
                    String message = resource.message;
                    String errorText = message == null ? fragment.getString(R.string.unknown_error) : message;
                    fragment.binding.errorText.setText(errorText);
                    fragment.binding.recyclerView.setVisibility(8);
                }
                return;
            }
            case 18: {
                PayMethodFragment fragment = (PayMethodFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Failure shows a snackbar with the message, or error_payment_method when it is
                // null, and loading changes nothing. Success hides progress and replaces the
                // adapter's list, with a null list becoming empty.
                if (status != 0) {
                    if (status == 1) {
                        String message = resource.message;
                        if (message == null) {
                            message = fragment.getString(R.string.error_payment_method);
                        }
                        fragment.showSnackbar(message);
                    }
                } else {
                    fragment.hideProgress();
                    PayMethodAdapter adapter = fragment.payMethodAdapter;
                    List payMethods = (List) resource.data;
                    adapter.payMethods = payMethods != null ? payMethods : emptyList;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 19: {
                MaintenanceFragment fragment = (MaintenanceFragment) target;
                AppConfig config = (AppConfig) data;
                // The title and message are written only when isMaintenance accepts the config,
                // and each only when non-null, so an absent part keeps the text the layout already
                // has.
                if (ViewFinder.isMaintenance(config)) {
                    if (config != null) {
                        Maintenance maintenance = config.getMaintenance();
                        String title;
                        if (maintenance != null) {
                            title = maintenance.getTitle();
                        } else {
                            title = null;
                        }
                        if (title != null) {
                            ((TextView) fragment.binding.title).setText(title);
                        }
                    }
                    if (config != null) {
                        Maintenance maintenance = config.getMaintenance();
                        String message;
                        if (maintenance != null) {
                            message = maintenance.getMessage();
                        } else {
                            message = null;
                        }
                        if (message != null) {
                            ((TextView) fragment.binding.content).setText(message);
                        }
                    }
                }
                return;
            }
            case 20: {
                SplashFragment fragment = (SplashFragment) target;
                Pair pair = (Pair) data;
                // A non-null first element of the Pair leaves the splash: navigateNext runs, then
                // the hosting activity finishes. Otherwise the buttons and title text are
                // revealed.
                if (pair.getFirst() != null) {
                    fragment.navigateNext();
                    fragment.requireActivity().finish();
                } else {
                    // One Animation instance drives all three views, so they start together; each
                    // view is made visible right after its animation starts.
                    Animation animation = AnimationUtils.makeInChildBottomAnimation(fragment.requireContext());
                    fragment.binding.actionButton.startAnimation(animation);
                    ((Button) fragment.binding.secondaryButton).startAnimation(animation);
                    fragment.binding.titleText.startAnimation(animation);
                    fragment.binding.actionButton.setVisibility(0);
                    ((Button) fragment.binding.secondaryButton).setVisibility(0);
                    fragment.binding.titleText.setVisibility(0);
                    String text;
                    // The second element is unboxed: true labels the title text continue_as_guest
                    // and false brwose_menu, while a null second element would throw
                    // NullPointerException.
                    if ((Boolean) pair.getSecond()) {
                        text = fragment.getString(R.string.continue_as_guest);
                    } else {
                        text = fragment.getString(R.string.brwose_menu);
                    }
                    fragment.binding.titleText.setText(text);
                }
                return;
            }
            case 21: {
                AddressesFragment fragment = (AddressesFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Loading shows progress. Failure hides it and shows the message, falling back to
                // unknown_error, in a snackbar on the relative container.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgress();
                        }
                    } else {
                        fragment.hideProgress();
                        RelativeLayout container = fragment.binding.getContainerRelative();
                        String message = resource.message;
                        if (message == null) {
                            message = fragment.getString(R.string.unknown_error);
                        }
                        helpers.showSnackbar(container, message);
                    }
                } else {
                    fragment.hideProgress();
                    Object addresses = resource.data;
                    // Addresses go to the adapter through setAddresses rather than direct field
                    // assignment. An empty or null result shows the empty-state layout instead of
                    // the list.
                    if (StringUtils.hasItems((Collection) addresses)) {
                        ((RecyclerView) fragment.binding.detailView).setVisibility(0);
                        ((LinearLayout) fragment.binding.extra).setVisibility(8);
                        fragment.addressAdapter.setAddresses((List) addresses);
                    } else {
                        ((RecyclerView) fragment.binding.detailView).setVisibility(8);
                        ((LinearLayout) fragment.binding.extra).setVisibility(0);
                    }
                }
                return;
            }
            case 22: {
                CardsFragment fragment = (CardsFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        // Loading hides both the card list and the empty-state layout while
                        // progress shows.
                        if (status == 2) {
                            fragment.showProgress();
                            ((NestedScrollView) fragment.binding.label).setVisibility(8);
                            ((LinearLayout) fragment.binding.layout).setVisibility(8);
                        }
                    } else {
                        fragment.hideProgress();
                        RelativeLayout container = (RelativeLayout) fragment.binding.logo;
                        String message = resource.message;
                        if (message == null) {
                            message = fragment.getString(R.string.unknown_error);
                        }
                        helpers.showSnackbar(container, message);
                    }
                } else {
                    Object cards = resource.data;
                    // On success the list or the empty layout is shown, depending on whether cards
                    // exist. The adapter's list is replaced only when cards exist, with a null
                    // list becoming empty.
                    if (StringUtils.hasItems((Collection) cards)) {
                        ((NestedScrollView) fragment.binding.label).setVisibility(0);
                        ((LinearLayout) fragment.binding.layout).setVisibility(8);
                        LocationCardsAdapter adapter = fragment.locationCardsAdapter;
                        List list = (List) cards;
                        adapter.locationCards = list != null ? list : emptyList;
                        adapter.notifyDataSetChanged();
                    } else {
                        ((NestedScrollView) fragment.binding.label).setVisibility(8);
                        ((LinearLayout) fragment.binding.layout).setVisibility(0);
                    }
                    // Progress is hidden after the views and adapter are updated, on both the
                    // empty and the non-empty path.
                    fragment.hideProgress();
                }
                return;
            }
            case 23: {
                ChangePasswordFragment fragment = (ChangePasswordFragment) target;
                FormState state = (FormState) data;
                if (state != null) {
                    // The submit button follows isDataValid on every emission, independent of
                    // which error is shown.
                    fragment.binding.submitButton.setEnabled(state.isDataValid);
                    // Errors are checked in a fixed order: old password, new password, re-entered
                    // password, and then a general data error. Only the first non-null one is
                    // shown, so a later error waits until the earlier ones clear.
                    Integer oldPasswordError = state.passwordError;
                    if (oldPasswordError != null) {
                        // Each field error is a string resource id resolved with getString and set
                        // on its edit text, which is then activated and given focus.
                        TextInputEditText oldPassword = (TextInputEditText) fragment.binding.frameContent;
                        oldPassword.setError(fragment.getString(oldPasswordError.intValue()));
                        oldPassword.setActivated(true);
                        oldPassword.requestFocus();
                    } else {
                        Integer newPasswordError = state.newPasswordError;
                        if (newPasswordError != null) {
                            TextInputEditText newPassword = (TextInputEditText) fragment.binding.headerLayout;
                            newPassword.setError(fragment.getString(newPasswordError.intValue()));
                            newPassword.setActivated(true);
                            newPassword.requestFocus();
                        } else {
                            Integer rePasswordError = state.rePasswordError;
                            if (rePasswordError != null) {
                                TextInputEditText rePassword = (TextInputEditText) fragment.binding.itemList;
                                rePassword.setError(fragment.getString(rePasswordError.intValue()));
                                rePassword.setActivated(true);
                                rePassword.requestFocus();
                            } else {
                                Integer messageRes = state.dataError;
                                if (messageRes != null) {
                                    // The general error is not tied to a field, so it goes to a
                                    // snackbar by resource id.
                                    fragment.showSnackbarResId(messageRes);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 24: {
                OtpFragment fragment = (OtpFragment) target;
                Event event = (Event) data;
                // Reads the content field directly, so every emission with non-null content
                // overwrites destination, and null content leaves the previous destination.
                Object content = event.content;
                if (content != null) {
                    fragment.viewModel.destination = (String) content;
                }
                return;
            }
            case 25: {
                LoginFragment fragment = (LoginFragment) target;
                FormState state = (FormState) data;
                // A null state changes nothing. Otherwise the email and password layouts each get
                // their validity flag and error resource, with false for email and true for
                // password as the last argument.
                if (state != null) {
                    TextInputLayout emailLayout = (TextInputLayout) fragment.binding.firstList;
                    fragment.setInputError(emailLayout, state.isEmailValid, state.emailError, false);
                    TextInputLayout passwordLayout = (TextInputLayout) fragment.binding.secondList;
                    Integer passwordError = state.passwordError;
                    fragment.setInputError(passwordLayout, state.isPasswordValid, passwordError, true);
                }
                return;
            }
            case 26: {
                EditProfileFragment fragment = (EditProfileFragment) target;
                EditProfileViewModel viewModel = fragment.viewModel;
                // The phone text is read when the value arrives and handed to the coroutine, so
                // later edits do not affect this launch; String.valueOf turns a null text into the
                // string "null".
                String phone = String.valueOf(fragment.binding.phoneEdit.getText());
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetVerifiedPhoneCoroutine2(viewModel, phone).run(continuation));
                return;
            }
            case 27: {
                PasswordFragment fragment = (PasswordFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                // Loading shows progress, and success hides it and dismisses this fragment.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgress();
                        }
                    } else {
                        fragment.hideProgress();
                        String message = resource.message;
                        // A null message leaves the field unchanged. A blank message clears the
                        // error and removes the error icon, and any other text is shown as the
                        // field error.
                        if (message != null) {
                            TextInputLayout passwordLayout = (TextInputLayout) fragment.binding.layout;
                            String error = null;
                            if (StringUtils.hasValue(message)) {
                                error = message;
                            } else {
                                passwordLayout.setErrorIconDrawable(null);
                            }
                            passwordLayout.setError(error);
                        }
                    }
                } else {
                    fragment.hideProgress();
                    // Progress is hidden before dismiss.
                    fragment.dismiss();
                }
                return;
            }
            default: {
                // Every kind without its own case, such as 16 or any value above 27, lands here
                // and casts target to QrCodeFragment.
                QrCodeFragment fragment = (QrCodeFragment) target;
                Resource2 resource = (Resource2) data;
                int status = ResourceStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        // Loading shows only the progress bar and hides the image, both text views
                        // and the title.
                        if (status == 2) {
                            ((ProgressBar) fragment.binding.appBar).setVisibility(0);
                            ((ImageView) fragment.binding.iconView).setVisibility(8);
                            ((TextView) fragment.binding.rootLayout).setVisibility(8);
                            ((TextView) fragment.binding.pager).setVisibility(8);
                            fragment.binding.titleText.setVisibility(8);
                        }
                    } else {
                        ((ImageView) fragment.binding.iconView).setVisibility(8);
                        ((ProgressBar) fragment.binding.appBar).setVisibility(8);
                        ((TextView) fragment.binding.pager).setVisibility(8);
                        ((TextView) fragment.binding.rootLayout).setVisibility(0);
                        // On failure the error text and the title are shown, and the error text
                        // reads failed_to_get_code when the message is null.
                        fragment.binding.titleText.setVisibility(0);
                        TextView errorView = (TextView) fragment.binding.rootLayout;
                        String message = resource.message;
                        errorView.setText(message == null ? fragment.getString(R.string.failed_to_get_code) : message);
                    }
                } else {
                    ((ProgressBar) fragment.binding.appBar).setVisibility(8);
                    ((TextView) fragment.binding.rootLayout).setVisibility(8);
                    // On success the image and the text view bound as pager are shown, and the
                    // image gets the emitted Bitmap; a null Bitmap leaves the image view empty.
                    fragment.binding.titleText.setVisibility(8);
                    ((TextView) fragment.binding.pager).setVisibility(0);
                    ((ImageView) fragment.binding.iconView).setVisibility(0);
                    ((ImageView) fragment.binding.iconView).setImageBitmap((Bitmap) resource.data);
                }
                return;
            }
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order, and nothing here checks
     * that the two belong together.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
