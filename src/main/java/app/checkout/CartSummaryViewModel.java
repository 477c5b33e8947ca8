/*
 * Follows the same listener lifecycle as CartAmountsViewModel but without address data. It is
 * registered with the CheckoutManager and CartManager instances on construction and removed from
 * both in onCleared. The Factory passes in a new CheckoutRepository, but the constructor does not
 * store it.
 */
package app.checkout;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.cart2.CartManager;
import app.checkout4.CheckoutManager;
import app.model.ItemDetail;
import app.repository.CheckoutRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CartSummaryViewModel extends AppViewModel implements CartManager.CartListener {

    public final CheckoutManager cartService;

    public final CartManager eventBus;

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Only CartSummaryViewModel or one of its supertypes is accepted; any other class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(CartSummaryViewModel.class)) {
                return (T) new CartSummaryViewModel(application, new CheckoutRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public CartSummaryViewModel(Application application, CheckoutRepository repository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "ap");
        cartService = CheckoutManager.Companion.getInstance(getContext());
        eventBus = CartManager.Companion.getInstance(getContext());
        // Paired with the removals in onCleared; without them this instance would stay referenced
        // by the managers after clearing.
        cartService.addListener(this);
        eventBus.addListener(this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        cartService.removeListener(this);
        eventBus.removeListener(this);
    }

    @Override
    public final void onCartChanged(ArrayList<ItemDetail> cartItems) {
        // Only checks that the list is non-null; nothing else happens.
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
    }
}
