/*
 * Declares nine checkout event hooks that pass an implementer the new menu, order, category,
 * location, cart item, user, promo code, service fee or tip. Each hook returns Kotlin's Unit
 * instead of void, and no call order is imposed between them.
 */
package app.checkout.callbacks;

import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.User;

import app.model.ItemDetail;
import app.model.LocationConfig;
import app.model.Notification2;

import kotlin.Unit;

public interface CheckoutCallbacks {

    public Unit onMenuSelected(LocationConfig config);

    public Unit onOrderSelected(ItemDetail config);

    public Unit onCategorySelected(Category category);

    public Unit onLocationSelected(Notification2 locationJumbotron);

    public Unit onCartUpdated(ItemDetail itemDetail);

    public Unit onUserChanged(User accountModel);

    public Unit onCouponApplied(String currentPromoCode);

    public Unit onServiceFeeChanged(double serviceFee);

    public Unit onTipChanged(double tip);

}
