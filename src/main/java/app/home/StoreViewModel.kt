package app.home

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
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
import com.braronia.app.core.models.setItemCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Forwards the selected location to its stores, categories and items, and listens to the shared
 * stock and cart managers until cleared.
 */
open class StoreViewModel(app: Application, val repository: StoreRepository) :
        AppViewModel(app),
        StoreManager.Listener,
        CartManager.CartListener {

    /**
     * Any class other than StoreViewModel gets an IllegalArgumentException, and each created model
     * gets its own StoreRepository.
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

    val searchQuery = MutableLiveData<String?>()

    val cartItems = MutableLiveData<ItemDetail?>()

    val hideLocation = MutableLiveData<Boolean>()

    val location: LiveData<Location> = repository.store.observeLocation(clear = true)

    val stockManager = StoreManager.companion.getInstance(app)
    val cartManager = CartManager.getInstance(app)

    val loadingState2 = MutableLiveData<Resource2<Boolean?>>()
    val loadingState: MutableLiveData<Resource2<Boolean?>> = loadingState2

    init {
        stockManager.addListener(this)
        cartManager.addListener(this)
    }

    private val locationCities = Transformations.switchMap(location) { value ->
        logD { "Location: $value" }
        // With no location, or one with a null uid, the chain stays idle and no fetch starts.
        value?.uid?.let { id ->
            repository.store.fetchLocation2(id)
        } ?: liveDataOf(Resource2.idle(null))
    }

    /**
     * Picks the city whose location uid equals the saved location id. With no saved id the result
     * is idle. When no city matches, the data is null.
     */
    private val storeDefault = Transformations.switchMap(locationCities) { value ->
        liveData {
            val locationId = app.getLocationId()
            if (locationId != null) {
                emit(value.map { list ->
                    list?.firstOrNull { city ->
                        city?.location?.uid == locationId
                    }
                })
            } else {
                emit(Resource2.idle(null))
            }
        }
    }

    private val locationState = Transformations.switchMap(storeDefault) { model ->
        repository.fetchLocationStores(model, trackManager)
    }

    private val storeContent = Transformations.switchMap(locationState) { state ->
        liveData {
            // Waits for the stock request before passing the state on, so store content is never
            // emitted ahead of it. The response itself is discarded.
            refreshStockData()
            emit(state)
        }
    }

    lateinit var categories: LiveData<Resource2<Pair<List<Category>, Boolean>>>

    /**
     * Init blocks and property initializers run in source order, so storeContent must already be
     * declared above this block.
     */
    init {
        categories = Transformations.switchMap(CombinedLiveData(storeContent, loadingState)) { value ->
            logD { "Categories: ${value.first?.data} ${value.second}" }
            when (val status = value.first) {
                null -> liveDataOf(Resource2.idle(null))
                else -> liveData {
                    // Loading is emitted before each mapped result. The flag falls back to false
                    // while loadingState holds no data.
                    emit(Resource2.loading(null))
                    emit(status.map {
                        it.categories to (value.second?.data ?: false)
                    })
                }
            }
        }
    }

    var items: LiveData<Resource2<Pair<List<Item>, Boolean>>> = Transformations.switchMap(CombinedLiveData(storeContent, loadingState)) { value ->
        logD { "Items: ${value.first?.data} ${value.second}" }
        when (val status = value.first) {
            null -> liveDataOf(Resource2.idle(null))
            else -> liveData {
                emit(Resource2.loading(null))
                emit(status.map {
                    it.items to (value.second?.data ?: false)
                })
            }
        }
    }

    val hideLocationState = Transformations.switchMap(hideLocation) { value ->
        logD { "hideLocation: $value" }
        liveDataOf(Resource2.success(value == true))
    }

    val hideLocationStatus = Transformations.switchMap(CombinedLiveData(hideLocationState, location)) { value ->
        logD { "hideLocationStatus: $value" }
        liveDataOf(value.first?.data to value.second)
    }

    init {
        // Restores the saved flag off the main thread
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is used because this runs on an IO thread. A missing preference reads
                // as false.
                hideLocation.postValue(
                        app.getSharedPreferences("secret_shared_prefs", 0)
                                ?.getBoolean("hide_home_location", false) ?: false
                )
            }
        }
    }

    var filteredItems: LiveData<Resource2<Pair<List<Item>, Boolean>>> = Transformations.switchMap(TripleMediator(searchQuery, catalog, loadingState)) { trio ->
        logD { "FilteredSearch: ${trio?.first}" }
        when (val result = trio?.second) {
            null -> liveDataOf(Resource2.idle(null))
            else -> liveData {
                emit(Resource2.loading(null))
                delay(500)
                val query = trio?.first
                logD { "Query: $query" }
                // A null query keeps every item. Otherwise the match is a case-insensitive
                // substring of the title or the full description, so "mil" keeps "Milk".
                emit(result.map { value ->
                    value.items.filter { item ->
                        query == null || item.title?.contains(query, ignoreCase = true) == true
                                || item.fullDescription?.contains(query, ignoreCase = true) == true
                    } to (trio?.third?.data ?: false)
                })
            }
        }
    }

    val cartCount: LiveData<Resource2<Int?>> = Transformations.switchMap(cartItems) { item ->
        liveDataOf(Resource2.success(item?.itemCount))
    }

    suspend fun updateItemStock(itemId: String): ApiResponse<StockElement?> {
        val response = repository.getItemStock(itemId)
        if (response is ApiResponse.Success) {
            val element = response.data
            if (element != null) {
                // Stores the fetched count and tells the stock listeners
                if (stockManager.stockData == null) {
                    stockManager.stockData = StockData.init()
                }
                stockManager.stockData?.setItemCount(itemId, element)
                for (listener in stockManager.listeners) {
                    listener.onStockChanged()
                }
            }
        }
        // The response is returned as is. A failure or null data leaves the stock data untouched
        // and notifies no listener.
        val element = response.dataOrNull()
        logD { "ItemStock for $itemId ${element?.stockCount}" }
        return response
    }

    suspend fun refreshStockData(): ApiResponse<StockData?> {
        val response = repository.getStockData()
        logD { "stockData set null ${response.dataOrNull() == null}" }
        return response
    }

    // Only a known positive stock above the quantity leaves room for more
    fun isMaxReached(quantity: Int, itemId: String?): Boolean {
        val stockCount = if (itemId != null) stockManager.getStockCount(itemId) else null
        // No item id or no known count never blocks. Stock 3 allows quantity 2 but not 3, and
        // stock 0 always blocks.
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
        when (key) {
            "hide_home_location" -> {
                // Only this key is handled. The value is re-read here rather than trusted from the
                // callback.
                hideLocation.postValue(
                        application?.getSharedPreferences("secret_shared_prefs", 0)
                                ?.getBoolean("hide_home_location", false) ?: false
                )
            }
        }
    }

    override fun onDataChanged() {
        // The refresh runs in viewModelScope, so it is cancelled when the model is cleared.
        viewModelScope.launch {
            StoreStockRefresher(this@StoreViewModel).run()
        }
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail?>) {
    }

    override fun onSettingsChanged() {
    }

    override fun onStockChanged() {
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from the managers returned by getInstance so they stop calling back into a
        // cleared model.
        stockManager.removeListener(this)
        cartManager.removeListener(this)
    }
}
