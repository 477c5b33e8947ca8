/*
 * More observer callbacks for ArticlesFragment, chosen by kind: 0 refreshes the user whenever a
 * string arrives, 1 binds the points balance, 2 the discounted items, 3 shows resource messages as
 * a snackbar, and any other kind binds the last order. Resource branches switch on the status
 * ordinal: ordinal 0 binds data, while 1 and 2 hide the section, and for the balance, 2 also shows
 * its shimmer. The discounted and last-order branches call the same bind methods that
 * ContentObserver's cart branch re-runs, and the balance branch hands its label to the reward
 * adapter that ContentObserver fills.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.p0;
import androidx.lifecycle.Observer;

import com.braronia.app.core.models.FullOrder;
import com.braronia.elpaisa.R;

import java.util.List;

import app.binding.ProductListBinding;
import app.coroutines.CoroutineLauncher;
import app.network.response.Resource2;
import app.format.StringUtils;
import status.ResourceStatus;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ComponentHelper;

public final class SectionVisibilityObserver implements Observer {

    /**
     * Fragment whose binding, adapters and view model the branches use; it is checked non-null in
     * each branch.
     */
    public final ArticlesFragment target;

    /**
     * Chooses the branch in onChanged and is fixed at construction.
     */
    public final int kind;

    public SectionVisibilityObserver(ArticlesFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        ArticlesFragment fragment = this.target;
        switch (kind) {
            case 0: {
                // The emitted string itself is not used, so any emission, including a repeat or
                // null, starts a user refresh.
                String value = (String) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only checks that the view still exists before refreshing; it throws when binding
                // is null.
                Intrinsics.checkNotNull(fragment.binding);
                ArticlesViewModel viewModel = fragment.getArticlesViewModel();
                // Runs RefreshUserJobKt.refreshUser with the articles view model through j5.b_2.t.
                j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> RefreshUserJobKt.refreshUser(viewModel, (kotlin.coroutines.Continuation) continuation), 3);
                return;
            }
            case 1: {
                Resource2 resource = (Resource2) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View shimmer = binding.gridShimmer;
                        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.infoShimmerContainer");
                        // The shimmer is hidden on ordinal 0 even when the balance turns out to be
                        // null.
                        shimmer.setVisibility(8);
                        // The Pair holds the label first and the point count, a Number, second.
                        Pair balance = (Pair) resource.data;
                        if (balance != null) {
                            ProductListBinding balanceBinding = fragment.binding;
                            Intrinsics.checkNotNull(balanceBinding);
                            View balanceLayout = balanceBinding.headerSection;
                            Intrinsics.checkNotNullExpressionValue(balanceLayout, "binding.layoutBalance");
                            balanceLayout.setVisibility(0);
                            ProductListBinding labelBinding = fragment.binding;
                            Intrinsics.checkNotNull(labelBinding);
                            String format = fragment.getString(R.string.lbl_your_points);
                            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.lbl_your_points)");
                            // Formats lbl_your_points with the label as its single argument.
                            String label = ComponentHelper.formatMessage(new Object[]{balance.getFirst()}, 1, format, "format(format, *args)");
                            labelBinding.detailText4.setText(label);
                            ProductListBinding pointsBinding = fragment.binding;
                            Intrinsics.checkNotNull(pointsBinding);
                            // intValue truncates, so a balance of 120.9 shows as "120".
                            String points = String.valueOf(((Number) balance.getSecond()).intValue());
                            pointsBinding.detailText6.setText(points);
                            // Reward rows bound before the balance came show its label too.
                            fragment.rewardAdapter.pointsLabel = (String) balance.getFirst();
                            // Rebinds every row, because the label applies to all rows rather than
                            // to one changed item.
                            fragment.rewardAdapter.notifyDataSetChanged();
                        } else {
                            ProductListBinding balanceBinding = fragment.binding;
                            Intrinsics.checkNotNull(balanceBinding);
                            View balanceLayout = balanceBinding.headerSection;
                            Intrinsics.checkNotNullExpressionValue(balanceLayout, "binding.layoutBalance");
                            balanceLayout.setVisibility(8);
                        }
                        break;
                    }
                    case 1: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View shimmer = binding.gridShimmer;
                        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.infoShimmerContainer");
                        shimmer.setVisibility(8);
                        ProductListBinding balanceBinding = fragment.binding;
                        Intrinsics.checkNotNull(balanceBinding);
                        View balanceLayout = balanceBinding.headerSection;
                        Intrinsics.checkNotNullExpressionValue(balanceLayout, "binding.layoutBalance");
                        balanceLayout.setVisibility(8);
                        break;
                    }
                    // Ordinal 2 shows the shimmer in place of the hidden balance section.
                    case 2: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View shimmer = binding.gridShimmer;
                        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.infoShimmerContainer");
                        shimmer.setVisibility(0);
                        ProductListBinding balanceBinding = fragment.binding;
                        Intrinsics.checkNotNull(balanceBinding);
                        View balanceLayout = balanceBinding.headerSection;
                        Intrinsics.checkNotNullExpressionValue(balanceLayout, "binding.layoutBalance");
                        balanceLayout.setVisibility(8);
                        break;
                    }
                }
                return;
            }
            case 2: {
                Resource2 resource = (Resource2) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0:
                        // The data may be null here and is passed on unchanged.
                        fragment.bindDiscountedItems((List) resource.data);
                        break;
                    // Ordinals 1 and 2 both just hide the discounted section, since this layout
                    // has no shimmer of its own.
                    case 1: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View discountedLayout = binding.cardOne;
                        Intrinsics.checkNotNullExpressionValue(discountedLayout, "binding.layoutDiscountedItems");
                        discountedLayout.setVisibility(8);
                        break;
                    }
                    case 2: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View discountedLayout = binding.cardOne;
                        Intrinsics.checkNotNullExpressionValue(discountedLayout, "binding.layoutDiscountedItems");
                        discountedLayout.setVisibility(8);
                        break;
                    }
                }
                return;
            }
            case 3: {
                Resource2 resource = (Resource2) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The message is shown whatever the status is; a message without text is skipped.
                if (StringUtils.hasText(resource.message)) {
                    fragment.showSnackbar(resource.message);
                }
                return;
            }
            default: {
                Resource2 resource = (Resource2) it;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0:
                        // The data may be null here and is passed on unchanged.
                        fragment.bindLastOrder((FullOrder) resource.data);
                        break;
                    case 1: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View lastOrderLayout = binding.rowTwo;
                        Intrinsics.checkNotNullExpressionValue(lastOrderLayout, "binding.layoutLastOrder");
                        // Ordinals 1 and 2 hide the last-order section in the same way.
                        lastOrderLayout.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        ProductListBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        View lastOrderLayout = binding.rowTwo;
                        Intrinsics.checkNotNullExpressionValue(lastOrderLayout, "binding.layoutLastOrder");
                        lastOrderLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                return;
            }
        }
    }
}
