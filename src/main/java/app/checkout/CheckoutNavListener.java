/*
 * Watches CheckoutActivity's navigation and ends checkout once an order id is present. On each
 * destination change it reads the current order-id event from the shared view model by its content
 * field. The event stays in place, so once an id is set, each later navigation calls
 * finishWithOrder(null) again.
 */
package app.checkout;

import app.event.Event;
import app.format.StringUtils;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.braronia.app.checkout.CheckoutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutNavListener implements NavController.OnDestinationChangedListener {
    public final CheckoutActivity activity;

    public CheckoutNavListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle arguments) {
        CheckoutActivity checkoutActivity = this.activity;
        Intrinsics.checkNotNullParameter(checkoutActivity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "controller");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        // The LiveData may hold no value yet, in which case null is passed on as the content to
        // check.
        Event event = (Event) checkoutActivity.getSharedViewModel().getOrderIdLive().getValue();
        // A pending order finishes the checkout on any navigation
        if (StringUtils.isNotEmpty(event != null ? (String) event.content : null)) {
            checkoutActivity.finishWithOrder(null);
        }
    }
}
