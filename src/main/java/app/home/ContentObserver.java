/*
 * Observer callbacks for ArticlesFragment, one class for four observed streams, chosen by kind: 0
 * handles the re-order result, 1 the user, 2 the rewards list, and any other kind the cart. Each
 * branch casts the emitted value to the type its stream carries and writes straight into the
 * fragment's binding, so every branch needs the fragment's view to exist; Intrinsics.checkNotNull
 * throws when binding is null. Resource branches switch on the status ordinal and set section
 * visibility per ordinal. The cart branch also re-reads the latest last-order and discounted-items
 * values, so those sections follow cart changes.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.base.BaseFragment;
import app.binding.ProductListBinding;
import app.network.response.Resource2;
import app.format.StringUtils;
import status.ResourceStatus;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ContentObserver implements Observer {

    /**
     * Fragment whose binding, adapters and view models every branch reads; each branch checks it
     * is non-null before use.
     */
    public final ArticlesFragment target;

    /**
     * Chooses the branch in onChanged and is fixed at construction, so one instance serves one
     * stream.
     */
    public final int kind;

    public ContentObserver(ArticlesFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        ArticlesFragment fragment = this.target;
        switch (kind) {
            case 0: {
                // Kind 0: the emitted value is the re-order Resource2, and its message drives the
                // dialogs below.
                Resource2 resource = (Resource2) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String message = resource.message;
                // Ordinals 0 and 1 both reload the fragment and show the button, differing only in
                // the dialog; ordinal 2 clears the error and hides the button instead.
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0: {
                        fragment.reload();
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // The binding's titleText view is made visible before any dialog opens.
                        View reorderButton = binding.titleText;
                        Intrinsics.checkNotNullExpressionValue(reorderButton, "binding.btnReOrder");
                        reorderButton.setVisibility(0);
                        // With a message, the added-to-cart dialog waits until the user picks the
                        // re-order action; for example, the message "Some items changed" is shown,
                        // then a line break, then the content_reorder string, with cancel as the
                        // other button. Without a message the added-to-cart dialog opens at once.
                        if (StringUtils.hasText(message)) {
                            BaseFragment.showDialogWithActions(fragment, null, message + "\n" + fragment.getString(R.string.content_reorder),
                                    fragment.getString(R.string.btn_re_order), null, fragment.getString(android.R.string.cancel),
                                    () -> { fragment.showAddedToCartDialog(); return kotlin.Unit.INSTANCE; }, null, null, 128);
                        } else {
                            fragment.showAddedToCartDialog();
                        }
                        break;
                    }
                    case 1: {
                        fragment.reload();
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View reorderButton = binding.titleText;
                        Intrinsics.checkNotNullExpressionValue(reorderButton, "binding.btnReOrder");
                        reorderButton.setVisibility(0);
                        // A message with text gets a dialog that has only an OK button; an empty
                        // or null message shows nothing, and the reload and the visible button
                        // still happen.
                        if (StringUtils.hasText(message)) {
                            Intrinsics.checkNotNull(message);
                            BaseFragment.showDialogWithActions(fragment, null, message, null, null, fragment.getString(android.R.string.ok), null, null, null,
                                    237);
                        }
                        break;
                    }
                    case 2: {
                        fragment.clearError();
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View reorderButton = binding.titleText;
                        Intrinsics.checkNotNullExpressionValue(reorderButton, "binding.btnReOrder");
                        reorderButton.setVisibility(8);
                        break;
                    }
                }
                return;
            }
            case 1: {
                // Kind 1: the value is cast through User to ApiUser and may be null.
                ApiUser user = (User) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Logger.debug("Refreshing User");
                // The greeting is read once from greeting's current value; it is not observed
                // here. A greeting change alone does not refresh this text. A null greeting
                // becomes "".
                String greeting = (String) fragment.getArticlesViewModel().getGreeting().getValue();
                if (greeting == null) {
                    greeting = "";
                }

                // A non-null user shows the user-info layout with the greeting, one space and
                // simpleName; for example, greeting "Hello" and simpleName "Guest" give "Hello
                // Guest".
                if (user != null) {
                    ProductListBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View userInfoLayout = binding.filterBar;
                    Intrinsics.checkNotNullExpressionValue(userInfoLayout, "binding.layoutUserInfo");
                    userInfoLayout.setVisibility(0);
                    ProductListBinding nameBinding = fragment.binding;
                    Intrinsics.checkNotNull(nameBinding);
                    String greetingText = greeting + " " + user.simpleName();
                    nameBinding.detailText11.setText(greetingText);
                } else {
                    ProductListBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View userInfoLayout = binding.filterBar;
                    Intrinsics.checkNotNullExpressionValue(userInfoLayout, "binding.layoutUserInfo");
                    userInfoLayout.setVisibility(8);
                    ProductListBinding nameBinding = fragment.binding;
                    Intrinsics.checkNotNull(nameBinding);
                    nameBinding.detailText11.setText(greeting);
                }
                return;
            }
            case 2: {
                // Kind 2: a Resource2 whose data is the rewards list.
                Resource2 resource = (Resource2) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ordinal 0 binds the data, 1 hides both the shimmer and the rewards section, and
                // 2 shows the shimmer while keeping the section hidden.
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View shimmer = binding.listShimmer;
                        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.rewardsShimmerContainer");
                        // The shimmer is hidden before the data check, so an empty result leaves
                        // neither shimmer nor section on screen.
                        shimmer.setVisibility(8);
                        Object data = resource.data;
                        Collection rewards = (Collection) data;
                        // Null and empty data both hide the section, and the adapter is not
                        // touched then, so it keeps its previous list.
                        if (rewards == null || rewards.isEmpty()) {
                            ProductListBinding rewardsBinding = fragment.binding;
                            Intrinsics.checkNotNull(rewardsBinding);
                            View rewardsLayout = rewardsBinding.rowFour;
                            Intrinsics.checkNotNullExpressionValue(rewardsLayout, "binding.layoutRewards");
                            rewardsLayout.setVisibility(8);
                        } else {
                            ProductListBinding rewardsBinding = fragment.binding;
                            Intrinsics.checkNotNull(rewardsBinding);
                            View rewardsLayout = rewardsBinding.rowFour;
                            Intrinsics.checkNotNullExpressionValue(rewardsLayout, "binding.layoutRewards");
                            rewardsLayout.setVisibility(0);
                            List rewardList = (List) data;
                            // The points label comes from pointsBalance's current value. It
                            // stays null when that resource or its data is absent, and it is set
                            // on the adapter before the list is submitted; a balance that comes
                            // later sets it and binds the rows again (SectionVisibilityObserver).
                            String pointsLabel = null;
                            Resource2 featured = (Resource2) fragment.getArticlesViewModel().getPointsBalance().getValue();
                            if (featured != null) {
                                Pair balance = (Pair) featured.data;
                                if (balance != null) {
                                    pointsLabel = (String) balance.getFirst();
                                }
                            }
                            RewardAdapter rewardAdapter = fragment.rewardAdapter;
                            // The label is set before submitList so that rows bound from this list
                            // already see it.
                            rewardAdapter.pointsLabel = pointsLabel;
                            List items = rewardList == null ? EmptyList.INSTANCE : rewardList;
                            rewardAdapter.differ.submitList(items);
                        }
                        break;
                    }
                    case 1: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View shimmer = binding.listShimmer;
                        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.rewardsShimmerContainer");
                        shimmer.setVisibility(8);
                        ProductListBinding rewardsBinding = fragment.binding;
                        Intrinsics.checkNotNull(rewardsBinding);
                        View rewardsLayout = rewardsBinding.rowFour;
                        Intrinsics.checkNotNullExpressionValue(rewardsLayout, "binding.layoutRewards");
                        rewardsLayout.setVisibility(8);
                        break;
                    }
                    case 2: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View shimmer = binding.listShimmer;
                        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.rewardsShimmerContainer");
                        shimmer.setVisibility(0);
                        ProductListBinding rewardsBinding = fragment.binding;
                        Intrinsics.checkNotNull(rewardsBinding);
                        View rewardsLayout = rewardsBinding.rowFour;
                        Intrinsics.checkNotNullExpressionValue(rewardsLayout, "binding.layoutRewards");
                        rewardsLayout.setVisibility(8);
                        break;
                    }
                }
                return;
            }
            default: {
                // Default kind: a Pair whose first element is the cart item list.
                Pair cart = (Pair) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // StringUtils.isNotEmpty on that list decides whether the cart section shows.
                if (StringUtils.isNotEmpty((ArrayList) cart.getFirst())) {
                    ProductListBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View cartLayout = binding.footerSection;
                    Intrinsics.checkNotNullExpressionValue(cartLayout, "binding.layoutCart");
                    cartLayout.setVisibility(0);
                    // The whole Pair goes to the cart adapter, while the total text comes from the
                    // checkout view model rather than from the Pair.
                    fragment.cartAdapter.submitItems(cart);
                    String total = fragment.getCheckoutViewModel().totalCostText();
                    ProductListBinding totalBinding = fragment.binding;
                    Intrinsics.checkNotNull(totalBinding);
                    totalBinding.detailText19.setText(total);
                } else {
                    ProductListBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View cartLayout = binding.footerSection;
                    Intrinsics.checkNotNullExpressionValue(cartLayout, "binding.layoutCart");
                    cartLayout.setVisibility(8);
                }

                // These re-binds run on every cart emission and use the current lastOrder and
                // discountedItems values. Either may be null before its first emission, and null
                // is passed on.
                Resource2 lastOrder = (Resource2) fragment.getArticlesViewModel().getLastOrder().getValue();
                fragment.bindLastOrder(lastOrder != null ? (FullOrder) lastOrder.data : null);

                Resource2 discounted = (Resource2) fragment.getArticlesViewModel().getDiscountedItems().getValue();
                fragment.bindDiscountedItems(discounted != null ? (List) discounted.data : null);
                return;
            }
        }
    }
}
