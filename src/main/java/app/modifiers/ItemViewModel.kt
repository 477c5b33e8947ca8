package app.modifiers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart2.CartManager
import app.home.StoreViewModel
import app.event.Event
import app.model.AppConfig
import app.model.ItemDetail
import app.network.response.Resource2
import app.model.ModifierGroupDetail
import app.network.response.ApiResponse
import com.braronia.app.core.data.repository.StoreRepository
import com.google.gson.Gson
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class ItemViewModel(
    app: Application,
    repository: StoreRepository
) : StoreViewModel(app, repository) {
    // LiveData to hold the result of adding an item
    val _addResult = MutableLiveData<ApiResponse<ItemDetail?>>()
    val addResult: MutableLiveData<ApiResponse<ItemDetail?>> = _addResult
    @JvmField
    val quantity = MutableLiveData<Int>()
    val subtotal = MutableLiveData<Long>()

    /** The price of the item as configured: the subtotal. */
    @JvmField
    val price: LiveData<Long> = subtotal

    /** The app settings, which decide how modifiers are shown. */
    @JvmField
    val config: LiveData<AppConfig> = appSettingsLive

    /** The opened item, fetched and checked against its stock. */
    @JvmField
    val itemEvent: LiveData<Event<Resource2<ItemDetail>>?> = cartCount

    // Cart manager to handle cart operations
    val cartRepository = CartManager.getInstance(app)


    // Initialize the ViewModel
    init {
        // CartManager keeps this listener until onCleared removes it, so both calls must stay
        // paired.
        cartRepository.addListener(this)
        // Starts the subtotal with no modifier groups selected.
        updateSubtotal(null)
    }

    // Function to decrement the item quantity, never below 1
    fun decrementQuantity() {
        // An unset quantity counts as 1, so this yields 1 rather than 0.
        quantity.postValue(max(1, (quantity.value ?: 1) - 1))
    }

    // Function to increment the item quantity
    fun incrementQuantity() {
        quantity.postValue((quantity.value ?: 1) + 1)
    }


    // Deep copy of the current item with the selected quantity applied
    fun prepareCartItem(customName: String?): ItemDetail? {
        // Returns null until cartCount holds loaded item data.
        val item = cartCount.value?.content?.data ?: return null
        return try {
            // The Gson round trip gives an independent copy, so the quantity and name set below
            // never reach the shared item. The lock stops other code synchronized on the item from
            // changing it mid-serialization.
            synchronized(item) {
                Gson().toJson(item).let {
                    Gson().fromJson(it, ItemDetail::class.java)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }?.apply {
            // position carries the selected quantity, defaulting to 1.
            position = quantity.value ?: 1
            this.customName = customName
        }
    }

    fun isMaxQuantityReached(): Boolean {
        val item = prepareCartItem(null)
        var quantity = item?.position ?: 0
        // only consider aggregate quantity if there are no special instructions
        if (item?.specialInstructions.isNullOrEmpty()) {
            // For example, 2 selected plus 3 already in the cart checks 5 against the limit.
            quantity += item?.uuid?.let { cartRepository.getQuantity(it) } ?: 0
        }
        return isMaxReached(quantity, item?.uuid)
    }

    // Recomputes the subtotal on a background thread
    fun updateSubtotal(modifierGroups: ArrayList<ModifierGroupDetail>?) {
        viewModelScope.launch {
            // prepareCartItem serializes with Gson, so this work stays off the main thread.
            // postValue is used because of that.
            withContext(Dispatchers.IO) {
                val item = prepareCartItem(null)
                // Applies only to the copy. Null clears the selection.
                item?.selectedModifierGroups = modifierGroups
                subtotal.postValue(item?.let { CartManager.getItemTotal(it) } ?: 0L)
            }
        }
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
        // Reset quantity to 1 after cart changes
        quantity.postValue(1)
    }

    override fun onCleared() {
        super.onCleared()
        cartRepository.removeListener(this)
    }

    // Factory class to create ViewModel with dependencies
    class ItemViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also accepts requests for supertypes of ItemViewModel.
            if (modelClass.isAssignableFrom(ItemViewModel::class.java)) {
                val repository = StoreRepository(application)
                return ItemViewModel(application, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
