/*
 * Holds the cart screen's state on top of the shared cart singleton, and listens to it so that
 * every cart change is posted again as LiveData from a coroutine. It also answers reward and stock
 * questions from the current cart items, builds the total-cost text from the subtotal, service fee
 * and tax, and exposes a paging value recomputed whenever the app settings change. The constructor
 * registers with the cart, and onCleared unregisters it, so the singleton keeps no reference to a
 * cleared model.
 */
package app.cart;

import android.app.Application;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.cart2.CartManager;
import app.checkout4.CheckoutManager;
import app.format.MoneyUtils;
import logging.Logger;
import app.model.AppConfig;
import app.model.ItemDetail;
import app.model.OrderType;
import app.model.ServiceFee;
import com.braronia.app.core.data.repository.StoreRepository;
import app.store.StoreManager;
import kotlin.Pair;
import app.network.response.Resource2;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class CartViewModel extends AppViewModel implements CartManager.CartListener {
    public final MutableLiveData<Pair<ArrayList<ItemDetail>, Boolean>> cartState;
    public final CartManager cart;
    /**
     * Points at the same object as mutableMaxReached, so both names see the same values.
     */
    public final MutableLiveData maxReached;
    public final MutableLiveData<Resource2<?>> mutableEvent;
    /**
     * Points at the same object as mutableEvent.
     */
    public final MutableLiveData event;
    public final MutableLiveData<Boolean> mutableMaxReached;
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final LiveData<Boolean> paging;
    public final StoreManager stockRepo;
    public final StoreRepository cartStore;

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application app;

        public Factory(Application application) {
            this.app = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Any other requested class fails with IllegalArgumentException. Each created model
            // gets its own new StoreRepository.
            if (modelClass.isAssignableFrom(CartViewModel.class)) {
                Application app = this.app;
                StoreRepository storeRepository = new StoreRepository(app);
                return (T) new CartViewModel(app, storeRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public CartViewModel(Application application, StoreRepository storeRepository) {
        super(application);
        this.cartStore = storeRepository;
        this.cartState = new MutableLiveData<>();
        this.cart = CartManager.Companion.getInstance(application);
        this.stockRepo = StoreManager.companion.getInstance(application);
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        this.mutableMaxReached = mutableLiveData;
        this.maxReached = mutableLiveData;
        this.mutableEvent = new MutableLiveData<>();
        this.event = this.mutableEvent;
        // Registration comes before the first read of the items, so a cart change made after this
        // point still reaches onCartChanged.
        this.cart.addListener(this);
        ArrayList<ItemDetail> items = this.cart.getItems();
        // The current items are posted once at creation, so observers get a value before any cart
        // change occurs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PostItemsCoroutine(this, items).run(c));
        // Each new AppConfig starts a fresh liveData block. The 5000 ms timeout keeps the block
        // running for that long after the last observer stops observing.
        this.paging = Transformations.switchMap(this.appSettingsLive, (AppConfig config) -> CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (scope, c) -> new CartSelectionCoroutine(config).run(scope, c)));
    }

    public final boolean containsReward(String rewardUuid) {
        Intrinsics.checkNotNullParameter(rewardUuid, "rewardUuid");
        // true when some cart item was added for this reward
        for (ItemDetail item : this.cart.getItems()) {
            // A cart item whose note is null never matches, because rewardUuid has already been
            // checked to be non-null.
            if (Intrinsics.areEqual(item.note, rewardUuid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCartChanged(ArrayList<ItemDetail> cartItems) {
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
        Logger.debug("onCartChange " + cartItems.size());
        // Runs on the model's own coroutine scope, so posting stops once the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PostItemsCoroutine(this, cartItems).run(c));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // This must match the addListener in the constructor. Without it the cart singleton would
        // keep calling a cleared model.
        this.cart.removeListener(this);
    }

    public final String totalCostText() {
        CheckoutManager checkoutManager = CheckoutManager.Companion.getInstance(this.application);
        ServiceFee serviceFee = checkoutManager.calculateServiceFee();
        Long serviceFeeValue;
        if (serviceFee != null) {
            serviceFeeValue = serviceFee.calculatedValue;
        } else {
            serviceFeeValue = null;
        }
        OrderType orderType = checkoutManager.orderType;
        // With no order type chosen yet, tax is included by default.
        boolean isTaxable = orderType != null ? orderType.isTaxable() : true;
        CartManager cart = this.cart;
        // Each part that is missing counts as zero. For example, subtotal 1000 with fee 150 and
        // tax 80 gives 1230, and the same order without fee and untaxed gives 1000.
        long total = cart.getSubtotal() + (serviceFeeValue != null ? serviceFeeValue.longValue() : 0L)
                + (isTaxable ? cart.calculateTax(0L, 0L, 0L) : 0L);
        BigDecimal hundred = MoneyUtils.HUNDRED;
        return MoneyUtils.formatCurrency(total);
    }

    /**
     * force short-circuits to true. A null uuid means no stock lookup, so the result is false.
     */
    public final boolean isMaxReached(String uuid, boolean force) {
        boolean reached = true;
        if (force) {
            return true;
        }
        Long stockCount;
        if (uuid != null) {
            stockCount = this.stockRepo.getStockCount(uuid);
        } else {
            stockCount = null;
        }
        // no stock limit, or stock still above what is in the cart
        if (stockCount == null || stockCount > 0L && stockCount > this.cart.getQuantity(uuid)) {
            // For example, stock 5 with 4 in the cart is not reached, 5 with 5 is reached, and a
            // stock of 0 is always reached.
            reached = false;
        }
        Logger.debug("maxReached " + reached + " stockCount " + stockCount);
        return reached;
    }
}
