package androidx.emoji2.text;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braronia.app.checkout.CheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.alert.AlertDialogFragment;
import app.binding.FragmentOrderDetailBinding;
import app.home.WebViewFragment;
import app.location.LocationsFragment;
import app.orders.OrderDetailFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * The screens' delayed steps, posted as {@code new l_2(target, caseId)} on a handler. caseId picks
 * the step and target must be the screen that case casts to: 8 the alert sheet, 10 the checkout
 * activity, 11 the article web page, 14 the store locations page, and any other the order detail.
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int caseId;

    public l_2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 8: {
                // Posted once the alert's view exists: a sheet that is not cancelable can neither
                // be dragged away nor cancelled by back press or an outside touch.
                AlertDialogFragment fragment = (AlertDialogFragment) this.target;
                fragment.setDraggable(fragment.cancelable);
                fragment.setCancelable(fragment.cancelable);
                return;
            }
            case 10:
                // 400 ms after the checkout's event: a back press, which closes the checkout with
                // its result once an order id is posted.
                ((CheckoutActivity) this.target).onBackPressed();
                return;
            case 11: {
                // A second after a page starts, the pull-to-refresh spinner stops even if the page
                // is still loading.
                WebViewFragment fragment = (WebViewFragment) this.target;
                ((SwipeRefreshLayout) fragment.getBinding().swipeRefresh).setRefreshing(false);
                return;
            }
            case 14: {
                // Once the list has been laid out, the locations sheet opens expanded.
                LocationsFragment fragment = (LocationsFragment) this.target;
                fragment.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
            default: {
                // On resume the toolbar shows the order number while its label is scrolled away,
                // and no title while the label is on screen.
                OrderDetailFragment fragment = (OrderDetailFragment) this.target;
                FragmentOrderDetailBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                fragment.updateLabelVisibility(binding.tvTitle, binding.layoutDetails, binding.tvTitle.getText().toString());
            }
        }
    }
}
