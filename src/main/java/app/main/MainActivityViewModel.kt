package app.main

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import app.util.PreferencesUtils
import app.util.orFalse
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(
    ap: Application,
    private val repository: CheckoutRepository
) : AppViewModel(ap), CartManager.Listener, StoreManager.Listener {

    val location: LiveData<Location> = repository.locationSource.observeLocation(true)

    val cartItems = MutableLiveData<ArrayList<ItemDetail>>()

    private val checkoutManager: CheckoutManager = CheckoutManager.getInstance(context)
    private val cartManager: CartManager = CartManager.getInstance(context)
    private val storeManager: StoreManager = StoreManager.getInstance(context)
    val message = MutableLiveData<Event<String>>()
    val loyaltySettingsLive = MutableLiveData<LoyaltySettings>()
    val isReady = MutableLiveData<Boolean>()
    private val pendingState = MutableLiveData<Any>()

    override fun onStoresUpdated() {

    }

    override fun onCartUpdated() {

    }

    override fun onCartCleared() {

    }

    override fun onCheckoutUpdated(e: CheckoutMessage?) {

    }

    private val _event = MutableLiveData<Event<ItemDetail?>>()
    val events = _event

    private val _cartState = MutableLiveData<Resource2<CheckoutMessage>>()
    val cartState = _cartState

    private val _itemEvent = MutableLiveData<Event<CartResult?>>()
    val itemEvents = _itemEvent

    /**
     * Registers with the shared manager instances. onCleared removes these same listeners; without
     * that, the managers would keep this ViewModel reachable after it is cleared.
     */
    init {
        checkoutManager.addListener(this)
        cartManager.addListener(this)
        storeManager.addListener(this)
    }

    val user: LiveData<User> = repository.observeUser()
    val stateFlow = repository.storeMultiLocationLive()

    // Combines the user, the loyalty settings and the base state into one value
    val loyaltyVisible = Transformations.map(CombinedLiveData(user, loyaltySettingsLive, appState)) {
        // Visible only when both the user and the loyalty settings are non-null. The third value,
        // appState, is not checked and only causes a recompute.
        it.first != null && it.second != null
    }

    init {
        viewModelScope.launch {
            loyaltySettingsLive.postValue(repository.getLoyaltySettings())
        }
    }

    var versionClickCount = 0

    var loading: LiveData<Resource2<Boolean>> = Transformations.map(user) {
        Resource2.success(it != null)
    }

    override fun onCleared() {
        super.onCleared()
        checkoutManager.removeListener(this)
        cartManager.removeListener(this)
        storeManager.removeListener(this)
    }

    /**
     * Recomputes only when location emits. It reads the current cart size at that moment, so it is
     * null until cartItems has a value.
     */
    val cartCount = Transformations.map(location) {
        cartItems.value?.size
    }

    /**
     * Item count as text; for example, 3 items gives "3".
     */
    val cartTotal = Transformations.map(cartItems) { items ->
        items?.size?.toString()
    }

    val cartStore = Transformations.map(location) {
        it?.name
    }

    class Factory(val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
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
        val preferences = PreferencesUtils.getPreferences(context)
        // A missing preferences object falls back to false, the same as an unset key.
        var isDebug = preferences?.getBoolean("order_debug", false) ?: false

        if (versionClickCount > 4) {
            versionClickCount = 0
            isDebug = !isDebug
            PreferencesUtils.getEditor(context)?.putBoolean("order_debug", isDebug)?.apply()
        }

        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(e)
            null
        }
        // For example, versionName "1.2" gives "v1.2 (Debug)" in debug mode and "v1.2 " with a
        // trailing space otherwise.
        val info = "v$version ${if (isDebug) "(Debug)" else ""}"

        Logger.d("isDebug $isDebug")
        Logger.d("versionClickCount $versionClickCount")

        message.postValue(Event(info))

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.loadAppConfig()
                // isReady is false when the config is absent or its enabled flag is null.
                isReady.postValue(repository.getAppConfig()?.enabled.orFalse())
            }
        }
    }

    override fun onItemsChanged(cartItems: ArrayList<ItemDetail>) {
        // postValue lets this be called from any thread.
        this.cartItems.postValue(cartItems)
    }

    fun initCart() {
        viewModelScope.launch {
            cartManager.loadCart()
        }
    }
}
