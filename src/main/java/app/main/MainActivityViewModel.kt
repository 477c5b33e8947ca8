/*
 * Backs the main screen with LiveData built from the checkout repository and from the checkout,
 * cart and store singletons. The ViewModel registers as a listener on those three managers in its
 * first init block and unregisters in onCleared. Cart callbacks land in cartItems, which feeds
 * cartCount and cartTotal. User, settings and location streams are switch-mapped into checks that
 * run as coroutines. Property initializers and init blocks run in their textual order.
 */
package app.main

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart2.CartManager
import app.cart2.CartResult
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutMessage
import app.event.Event
import logging.Logger
import app.model.ItemDetail
import app.model.LoyaltySettings
import app.network.response.Resource2
import app.repository.CheckoutRepository
import app.store.StoreManager
import app.format.CombinedLiveData
import app.format.AppPreferences
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(
    ap: Application,
    val repository: CheckoutRepository
) : AppViewModel(ap), CartManager.CartListener, StoreManager.Listener {

    val location: LiveData<Location?> = repository.store.observeCurrent(true) as LiveData<Location?>

    /**
     * Filled only by onCartChanged, so every derived cart value starts empty until the cart
     * manager reports.
     */
    val cartItems = MutableLiveData<ArrayList<ItemDetail>>()

    val checkoutManager: CheckoutManager = CheckoutManager.getInstance(context)
    val cartManager: CartManager = CartManager.getInstance(context)
    private val storeManager: StoreManager = StoreManager.companion.getInstance(context)
    val message = MutableLiveData<Event<String>>()
    val loyaltySettingsLive = MutableLiveData<LoyaltySettings>()
    val isReady = MutableLiveData<Boolean>()
    private val pendingState = MutableLiveData<Any>()

    override fun onDataChanged() {

    }

    override fun onSettingsChanged() {

    }

    override fun onStockChanged() {

    }

    override fun onStatusChanged(e: CheckoutMessage?) {

    }

    private val _event = MutableLiveData<Event<ItemDetail?>>()
    val events = _event

    private val _cartState = MutableLiveData<Resource2<CheckoutMessage>>()
    val cartState = _cartState

    private val _itemEvent = MutableLiveData<Event<CartResult?>>()
    val itemEvents = _itemEvent

    /** True asks the main screen to sign in: it opens the login and closes. */
    val searchEvents = MutableLiveData<Event<Boolean>>()

    /**
     * Runs before any property declared below is initialized, so a callback arriving now can only
     * touch properties declared above.
     */
    init {
        checkoutManager.addListener(this)
        cartManager.addListener(this)
        storeManager.addListener(this)
    }

    val user: LiveData<User?> = repository.observeUser()
    val stateFlow = repository.storeMultiLocationLive()

    // Combines the loyalty settings, the app settings and the user into one value: (user present,
    // loyalty settings present, articles as home)
    val combined = CombinedLiveData(CombinedLiveData(loyaltySettingsLive, appSettingsLive), user).switchMap {
        // The outer pair's first part holds the inner pair of loyalty settings and app settings,
        // and its second part holds the user. Safe calls pass null for any part not yet present.
        // Each new combined value switches to a fresh collector LiveData.
        liveData { UserStatusCollector(it.first?.first, it.first?.second, it.second).collect(this) }
    }

    // The app-install reward of a user's first run on this device, claimed once per user.
    val firstInstall: LiveData<Resource2<Any>> = user.switchMap { user ->
        liveData { FirstInstallCheck(this@MainActivityViewModel, user).run(this) }
    }

    // True when the merchant has several locations and none is chosen yet.
    val deliveryInfo: LiveData<Boolean> = location.switchMap { location ->
        val result = MutableLiveData<Boolean>()
        // The returned LiveData is empty at first and is filled when LocationCheck posts its
        // answer. Each emitted location gets its own result object.
        viewModelScope.launch { LocationCheck(this@MainActivityViewModel, location, result).run() }
        result
    }

    init {
        viewModelScope.launch {
            // Feeds the loyalty side of combined once the repository returns.
            loyaltySettingsLive.postValue(repository.getLoyaltySettings())
        }
    }

    var versionClickCount = 0

    /**
     * Never emits loading or error: a signed-in user maps to success(true), and a null user maps
     * to success(false).
     */
    var loading: LiveData<Resource2<Boolean>> = user.map {
        Resource2.success(it != null)
    }

    /**
     * Unregistering here stops the app-wide managers from calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        checkoutManager.removeListener(this)
        cartManager.removeListener(this)
        storeManager.removeListener(this)
    }

    /**
     * The number of units in the cart (the badge), recomputed whenever the cart's items change.
     */
    val cartCount: LiveData<Int> = cartItems.switchMap { items ->
        val total = MutableLiveData<Int>()
        // Each new item list gets its own total object, filled asynchronously by
        // CartTotalCalculator.
        viewModelScope.launch { CartTotalCalculator(items, total).run() }
        total
    }

    /**
     * Counts list entries rather than units, as a string. A null list gives null.
     */
    val cartTotal = cartItems.map { items ->
        items?.size?.toString()
    }

    val cartStore = location.map {
        it?.name
    }

    class Factory(val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every created instance gets a new CheckoutRepository; any other requested class
            // throws.
            if (modelClass.isAssignableFrom(MainActivityViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainActivityViewModel(
                    application,
                    CheckoutRepository(application)
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

    init {
        val preferences = AppPreferences.getPreferences(context)
        // Falls back to false when no preferences are available.
        var isDebug = preferences?.getBoolean("order_debug", false) ?: false

        if (versionClickCount > 4) {
            versionClickCount = 0
            isDebug = !isDebug
            AppPreferences.getEditor(context)?.putBoolean("order_debug", isDebug)?.apply()
        }

        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(e)
            null
        }
        // With version "2.3" and debug on, this gives "v2.3 (Debug)". With debug off it gives
        // "v2.3 " with a trailing space. A missing package gives "vnull ".
        val info = "v$version ${if (isDebug) "(Debug)" else ""}"

        Logger.d("isDebug $isDebug")
        Logger.d("versionClickCount $versionClickCount")

        message.postValue(Event(info))

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // False when no settings are cached or when they are not enabled. postValue is
                // required because this runs on the IO dispatcher.
                isReady.postValue(loadCachedSettings()?.enabled ?: false)
            }
        }
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
        // postValue lets the manager call this from any thread; observers receive the list later
        // on the main thread.
        this.cartItems.postValue(cartItems)
    }

    fun initCart() {
        // Tied to viewModelScope, so initialization is cancelled if the ViewModel is cleared. The
        // resulting items arrive through onCartChanged.
        viewModelScope.launch {
            cartManager.init()
        }
    }
}
