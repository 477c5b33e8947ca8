/*
 * Holds the home store screen's state as a chain of LiveData, each stage rebuilt by switchMap when
 * the one before changes. The current location leads to its menu list, then one menu, then that
 * menu's store settings, then a store status. Categories and featured items combine that status
 * with the shared loading state, and search results combine the query with it. A hide-location
 * flag, read from shared preferences at start and on preference change, drives the location
 * banner. The instance registers with the stock and cart managers at construction and unregisters
 * in onCleared.
 */
package app.home

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.event.Event
import app.format.CombinedLiveData
import app.model.AppConfig
import app.model.ProductData
import app.repository.ItemsResource
import logging.Logger
import app.cart2.CartManager
import app.checkout4.CheckoutMessage
import app.model.ItemDetail
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.data.repository.StoreRepository
import app.store.StoreManager
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.Item
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.StockData
import com.braronia.app.core.models.StockElement
import com.braronia.app.core.models.StoreSettings
import app.model.LocationConfig
import com.braronia.app.core.models.setItemCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class StoreViewModel(app: Application, val repository: StoreRepository) :
        AppViewModel(app),
        StoreManager.Listener,
        CartManager.CartListener {

    /**
     * Builds the view model with a fresh StoreRepository when the requested class is
     * StoreViewModel or one of its supertypes, and throws for any other class.
     */
    class StoreViewModelFactory(private val application: Application) :
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
                if (modelClass.isAssignableFrom(StoreViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    StoreViewModel(application, StoreRepository(application)) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
    }

    /**
     * Each new query, null included, reruns the search in liveItems.
     */
    @JvmField
    val searchQuery = MutableLiveData<String?>()

    /**
     * Setting an item here starts a stock check through cartCount.
     */
    @JvmField
    val cartItems = MutableLiveData<ItemDetail?>()

    /**
     * Written with postValue both by the startup read and by the preference listener, so either
     * may run off the main thread.
     */
    @JvmField
    val hideLocation = MutableLiveData<Boolean>()

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val location: LiveData<Location?> = repository.store.observeCurrent(true) as LiveData<Location?>

    val stockManager = StoreManager.companion.getInstance(app)
    val cartManager = CartManager.getInstance(app)

    /**
     * loadingState and loading are the same object, so a value posted to one is seen by observers
     * of all three names.
     */
    val loadingState2 = MutableLiveData<Resource2<Boolean?>>()
    val loadingState: MutableLiveData<Resource2<Boolean?>> = loadingState2

    /** The stock refresh state, as the category screen reads it. */
    @JvmField
    val loading: MutableLiveData<Resource2<Boolean?>> = loadingState2

    /**
     * Runs after the fields above are initialised, so both managers exist when this instance
     * registers as their listener.
     */
    init {
        stockManager.addListener(this)
        cartManager.addListener(this)
    }

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val locationSource: LiveData<Resource2<List<LocationConfig>>> = location.switchMap { value ->
        logD { "Location: $value" }
        // With no location or no uuid, the chain stays in a loading state with null data and no
        // menu request is made.
        value?.uuid?.let { id ->
            ItemsResource(viewModelScope, repository, id).resultLiveData as LiveData<Resource2<List<LocationConfig>>>
        } ?: liveDataOf(Resource2.loading(null))
    }

    /**
     * The current menu of the location, else the menu with the lowest sort order.
     */
    val locationCity: LiveData<Resource2<LocationConfig>> = locationSource.switchMap { value ->
        liveData {
            StoreMenuLoader(this, value, app, this@StoreViewModel, null)()
        }
    }

    /** The store settings of the current menu. */
    @JvmField
    val locationStore: LiveData<Resource2<StoreSettings>> = locationCity.switchMap { model ->
        liveData { MenuLoadCoroutine(model, app, this@StoreViewModel)(this) }
    }

    /**
     * Each new settings value first fetches fresh stock data, then works out the store status from
     * those settings.
     */
    private val storeContent: LiveData<CheckoutMessage?> = locationStore.switchMap { state ->
        liveData {
            refreshStockData()
            StoreStatusCoroutine(state, this@StoreViewModel)(this)
        }
    }

    /** Whether the store takes orders now, from its settings. */
    @JvmField
    val storeStatus = MediatorLiveData<CheckoutMessage?>().apply { addSource(storeContent) { value = it } }

    /**
     * The same instance as storeContent, not a copy.
     */
    @JvmField
    val storeInfo: LiveData<CheckoutMessage?> = storeContent

    @JvmField
    val appConfig: LiveData<AppConfig> = appSettingsLive

    lateinit var categories: LiveData<Resource2<Pair<List<Category>?, Boolean>>?>

    /**
     * Must follow the storeContent declaration, since initialisers run top to bottom and an
     * earlier block would read it as null.
     */
    init {
        categories = CombinedLiveData(storeContent, loadingState).switchMap { value ->
            logD { "Categories: ${value.first} ${value.second}" }
            liveData { StoreStatusCollector(this@StoreViewModel, value.first, value.second).collect(this) }
        }
    }

    @JvmField
    var items: LiveData<Resource2<Pair<List<Item>?, Boolean>>?> = CombinedLiveData(storeContent, loadingState).switchMap { value ->
        logD { "Items: ${value.first} ${value.second}" }
        // The pair's parts go to this collector in the opposite order to StoreStatusCollector.
        liveData { StoreFeaturedCollector(this@StoreViewModel, value.second, value.first).collect(this) }
    }

    /** Whether the app has several locations, and how the location banner is shown. */
    @JvmField
    val hideLocationState: LiveData<Pair<Boolean, ProductData.LocationChoice>> = hideLocation.switchMap { value ->
        logD { "hideLocation: $value" }
        // Each flag change makes a fresh holder that the launched collector fills, and switchMap
        // then observes that holder.
        MutableLiveData<Pair<Boolean, ProductData.LocationChoice>>().also { result ->
            viewModelScope.launch { LocationStateCollector(this@StoreViewModel, result).load() }
        }
    }

    /** Shows the location banner: several locations, a chosen location, and not hidden. */
    @JvmField
    val hideLocationResult: LiveData<Boolean> = CombinedLiveData(hideLocationState, location).switchMap { value ->
        logD { "hideLocationStatus: $value" }
        // Reads hideLocation.value directly rather than from the pair. For example, first true, a
        // location set and the flag false gives true. The flag true or a null location gives
        // false, and a null flag counts as not hidden.
        liveDataOf(value.first?.first == true && value.second != null && hideLocation.value != true)
    }

    init {
        // Restores the saved flag off the main thread
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is needed because this runs on an IO thread, where setValue is not
                // allowed.
                hideLocation.postValue(
                        app.getSharedPreferences("secret_shared_prefs", 0)
                                ?.getBoolean("hide_home_location", false) ?: false
                )
            }
        }
    }

    /** The items that the search query finds in the current menu. */
    @JvmField
    val liveItems: LiveData<Resource2<Pair<List<Item>?, Boolean>>?> = CombinedLiveData(searchQuery, loadingState).switchMap { pair ->
        logD { "FilteredSearch: ${pair.first}" }
        liveData { StoreItemsLoader(this, pair.first, pair.second, this@StoreViewModel, null)() }
    }

    /** The tapped item, checked against its availability and stock, as a one-shot event. */
    @JvmField
    val cartCount: LiveData<Event<Resource2<ItemDetail>>?> = cartItems.switchMap { item ->
        liveData { if (item != null) StockCheck(item, app, this@StoreViewModel, this, null)() }
    }

    /** The checked item, as the category screen opens it. */
    @JvmField
    val itemResult: LiveData<Event<Resource2<ItemDetail>>?> = cartCount

    /** The app settings, which lay out the category screen's items. */
    @JvmField
    val categoryLiveData: LiveData<AppConfig> = appSettingsLive

    /**
     * Fetches one item's stock. On success with data, it stores the count and notifies every stock
     * listener, then returns the response. A failure or null data leaves the stored stock
     * unchanged.
     */
    suspend fun updateItemStock(itemId: String): ApiResponse<StockElement> {
        val response = repository.getItemStock(itemId)
        if (response is ApiResponse.Success) {
            val element = response.data
            if (element != null) {
                // Stores the fetched count and tells the stock listeners
                if (stockManager.stockData == null) {
                    // Creates the stock holder on first use so the new count has somewhere to go.
                    stockManager.stockData = StockData.Companion(null).init()
                }
                stockManager.stockData?.setItemCount(itemId, element)
                for (listener in stockManager.listeners) {
                    listener.onStockChanged()
                }
            }
        }
        // Read again for logging, so this may be null when the fetch failed.
        val element = response.data
        logD { "ItemStock for $itemId ${element?.stockCount}" }
        return response
    }

    /**
     * Fetches and logs only; nothing here stores the result, and storeContent ignores the returned
     * response.
     */
    suspend fun refreshStockData(): ApiResponse<StockData> {
        val response = repository.getStockData()
        logD { "stockData set null ${response.data == null}" }
        return response
    }

    // Only a known positive stock above the quantity leaves room for more
    fun isMaxReached(quantity: Int, itemId: String?): Boolean {
        val stockCount = if (itemId != null) stockManager.getStockCount(itemId) else null
        // Stock 5 with quantity 4 gives false; quantity 5 gives true; stock 0 always gives true.
        // An unknown item or count gives false, so adding is not blocked.
        val maxReached = if (stockCount != null) {
            !(stockCount > 0L && stockCount > quantity)
        } else {
            false
        }
        logD { "maxReached $maxReached stockCount $stockCount" }
        return maxReached
    }

    override fun onStatusChanged(message: CheckoutMessage) {
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(preferences, key)
        // Only this key changes state here; other keys are left to the superclass.
        when (key) {
            "hide_home_location" -> {
                // postValue accepts any calling thread, so the thread that delivers this callback
                // does not matter.
                hideLocation.postValue(
                        getApplication<Application>().getSharedPreferences("secret_shared_prefs", 0)
                                ?.getBoolean("hide_home_location", false) ?: false
                )
            }
        }
    }

    override fun onDataChanged() {
        // Runs in viewModelScope, so a refresh still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            StoreStockRefresher(this@StoreViewModel)()
        }
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
    }

    override fun onSettingsChanged() {
    }

    override fun onStockChanged() {
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from both managers so they stop calling, and no longer hold, a cleared view
        // model.
        stockManager.removeListener(this)
        cartManager.removeListener(this)
    }

    /**
     * The lambda is always invoked before Logger.debug, so the message string is built on every
     * call.
     */
    protected inline fun logD(message: () -> String) {
        Logger.debug(message())
    }

    /**
     * Returns a new holder per call, so each switchMap pass swaps to a fresh source with the value
     * already set.
     */
    private fun <T> liveDataOf(value: T): LiveData<T> = MutableLiveData(value)
}
