/*
 * A view model that, while alive, is registered as a listener on the CheckoutManager and
 * CartManager instances returned by their getInstance calls. The constructor adds it to both and
 * onCleared removes it from both, so neither manager keeps a reference after the view model is
 * cleared. It also exposes an address LiveData through two fields that name the same object.
 * Instances are built by the nested Factory with a new CheckoutRepository.
 */
package app.checkout;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.cart2.CartManager;
import app.checkout4.CheckoutManager;
import app.model.ItemDetail;
import app.network.response.Resource2;
import app.repository.CheckoutRepository;

import com.braronia.app.core.models.Address;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CartAmountsViewModel extends AppViewModel implements CartManager.CartListener {

    public final CheckoutRepository cartRepository;

    public final CheckoutManager cartService;

    public final CartManager eventBus;

    public final MutableLiveData<Resource2<Address>> addressesLiveData;
    public final MutableLiveData<Resource2<Address>> addresses;

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts CartAmountsViewModel or any supertype of it; any other
            // class, for example CartSummaryViewModel, throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(CartAmountsViewModel.class)) {
                return (T) new CartAmountsViewModel(application, new CheckoutRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public CartAmountsViewModel(Application application, CheckoutRepository repository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "ap");
        cartRepository = repository;
        cartService = CheckoutManager.Companion.getInstance(getContext());
        eventBus = CartManager.Companion.getInstance(getContext());
        addressesLiveData = new MutableLiveData<>();
        // addresses and addressesLiveData refer to the same MutableLiveData instance, so a value
        // set through either is seen through both.
        addresses = addressesLiveData;
        // These registrations are matched by the removals in onCleared; removing one side would
        // leave this instance held by a manager after clearing.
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
        // Only checks that the list is non-null; no state changes on a cart update.
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
    }
}
