/*
 * Holds one ViewModel whose many LiveData streams let screens pass one-shot signals and shared
 * selections to each other. Most streams wrap their values in Event, and most have a second
 * property ending in Live that refers to the very same MutableLiveData object, so posting through
 * either reaches the same observers. The setter methods launch in viewModelScope, usually switch
 * to Dispatchers.Default and call postValue, so delivery happens later on the main thread, and if
 * several posts land before delivery only the last is seen. setItem is the only method that
 * changes its data before posting it.
 */
package app.base

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CreditCard
import app.checkout4.CheckoutRequest
import app.event.Event
import app.format.StringUtils
import app.model.ItemDetail
import app.model.Promotion
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedViewModel : ViewModel() {
    /**
     * JvmField exposes these three as bare Java fields; they are read and written directly and are
     * not observable, so a change notifies nobody.
     */
    @JvmField var category: Category? = null
    @JvmField var title: String? = null
    @JvmField var count: Int? = null
    /**
     * Holds a raw CreditCard without the Event wrapper, so its latest value is redelivered to each
     * new observer.
     */
    val stateEvents = MutableLiveData<CreditCard>()
    val progressVisible = MutableLiveData<Event<Boolean>>()
    val errorVisible = MutableLiveData<Event<Boolean>>()
    val dialogVisible = MutableLiveData<Event<Boolean>>()
    val toastVisible = MutableLiveData<Event<Boolean>>()
    /**
     * Each Live alias is typed MutableLiveData, not LiveData, so callers holding the alias can
     * post through it as well.
     */
    val toastVisibleLive = toastVisible
    val progressEvents = MutableLiveData<Event<Resource2<Boolean>>>()
    val progressEventsLive = progressEvents
    val addressError = MutableLiveData<Event<String>>()
    val addressErrorLive = addressError
    /**
     * Typed Any, so observers must cast; no method in this class posts to it.
     */
    val cartCount = MutableLiveData<Any>()
    val verificationCode = MutableLiveData<Event<String>>()
    val verificationCodeLive = verificationCode
    val phoneVerified = MutableLiveData<Event<Boolean>>()
    val phoneVerifiedLive = phoneVerified
    val selectedUser = MutableLiveData<Event<User>>()
    val selectedUserLive = selectedUser
    /**
     * Private, yet addressSavedLive exposes the same mutable instance publicly; selectAddress is
     * the only method here that posts to it.
     */
    private val addressSaved = MutableLiveData<Event<Pair<Address?, Boolean>>>()
    val addressSavedLive = addressSaved
    val selectedAddress = MutableLiveData<Event<Address>>()
    val selectedAddressLive = selectedAddress
    val addressLoading = MutableLiveData<Event<Boolean>>()
    val addressLoadingLive = addressLoading
    val cartOpened = MutableLiveData<Event<Boolean>>()
    val cartOpenedLive = cartOpened
    private val locationsShown = MutableLiveData<Event<Boolean>>()
    val locationsShownLive = locationsShown
    val skipEvents = MutableLiveData<Any>()
    /**
     * Filled by saveAddress with the address first and the title second.
     */
    private val addressTitleMessage = MutableLiveData<Event<Pair<Address?, String?>>>()
    val addressTitleMessageLive = addressTitleMessage
    val editable = MutableLiveData<Event<Boolean>>()
    val editableLive = editable
    val cancelable = MutableLiveData<Event<Boolean>>()
    val cancelableLive = cancelable
    val refreshing = MutableLiveData<Event<Boolean>>()
    val refreshingLive = refreshing
    val loggedIn = MutableLiveData<Event<Boolean>>()
    val loggedInLive = loggedIn
    val dataLoaded = MutableLiveData<Event<Boolean>>()
    val dataLoadedLive = dataLoaded
    private val checkoutEnabled = MutableLiveData<Event<Boolean>>()
    val checkoutEnabledLive = checkoutEnabled
    /**
     * Carries a nullable String, so setTitle(null) still delivers an Event whose content is null.
     */
    private val titleText = MutableLiveData<Event<String?>>()
    val titleTextLive = titleText
    val dialogConfig = MutableLiveData<Event<DialogConfig>>()
    val dialogConfigLive = dialogConfig
    val highlight = MutableLiveData<Event<ViewHighlight>>()
    val highlightLive = highlight
    val selectedCategory = MutableLiveData<Event<Category>>()
    val selectedCategoryLive = selectedCategory
    private val item = MutableLiveData<Event<ItemDetail>>()
    val itemLive = item
    private val orderId = MutableLiveData<Event<String?>>()
    val orderIdLive = orderId
    /**
     * Not wrapped in Event, so its latest value is redelivered to each new observer.
     */
    val lastMessage = MutableLiveData<String>()
    val lastMessageLive = lastMessage
    val message = MutableLiveData<Event<String>>()
    val messageLive = message
    val inStock = MutableLiveData<Event<Boolean>>()
    val inStockLive = inStock
    val itemAdded = MutableLiveData<Event<Boolean>>()
    val itemAddedLive = itemAdded
    val reviewed = MutableLiveData<Event<Boolean>>()
    val reviewedLive = reviewed
    val favorite = MutableLiveData<Event<Boolean>>()
    val favoriteLive = favorite
    val subscribed = MutableLiveData<Event<Boolean>>()
    val subscribedLive = subscribed
    val sharing = MutableLiveData<Event<Boolean>>()
    val sharingLive = sharing
    val voucherApplied = MutableLiveData<Event<Boolean>>()
    val voucherAppliedLive = voucherApplied
    val confirmed = MutableLiveData<Event<Boolean>>()
    val confirmedLive = confirmed
    /**
     * paymentStatus and refundStatus are typed Any, so observers must cast.
     */
    val paymentStatus = MutableLiveData<Any>()
    val paymentDone = MutableLiveData<Event<Boolean>>()
    val paymentDoneLive = paymentDone

    val refundRequested = MutableLiveData<Event<Boolean>>()
    val refundRequestedLive = refundRequested

    val refundStatus = MutableLiveData<Any>()
    val orderResult = MutableLiveData<Event<CheckoutRequest>>()
    val orderResultLive = orderResult
    val tracking = MutableLiveData<Event<Boolean>>()
    val trackingLive = tracking
    val notified = MutableLiveData<Event<Boolean>>()
    val notifiedLive = notified
    private val location = MutableLiveData<Event<Location>>()
    val locationLive = location
    val mapVisible = MutableLiveData<Event<Boolean>>()
    val mapVisibleLive = mapVisible
    val selectedOption =  MutableLiveData<Event<Promotion>>()
    val selectedOptionLive = selectedOption
    /**
     * Not wrapped in Event. As plain LiveData, its latest value is redelivered to every new
     * observer.
     */
    val pendingOption = MutableLiveData<Promotion>()
    val pendingOptionLive = pendingOption
    /** Whether the card form uses the Clover card (SetCloverCardCoroutine posts it). */
    val cloverCard = MutableLiveData<Event<Boolean>>()

    /**
     * Mutates the given ItemDetail in place on Dispatchers.Default, then posts that same object,
     * so the caller's instance changes too.
     */
    fun setItem(value: ItemDetail) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                value.apply {
                    // Runs for every item: each modifier is stamped with the uuid of the group
                    // that contains it.
                    modifierGroups?.forEach {  modifierGroup ->
                        modifierGroup.modifiers?.forEach { modifier ->
                            modifier.groupId = modifierGroup.uuid
                        }
                    }
                    // return@apply exits only the apply block, so an item without special
                    // instructions skips the quantity carry-over but is still posted below.
                    if (!StringUtils.hasValue(specialInstructions)) return@apply
                    // Carry the quantities of the previously selected modifiers over to the item's groups
                    if (!selectedModifierGroups.isNullOrEmpty()) {
                        // Example: a selected group with uuid G holds modifier M at qty 2; the
                        // item's group G also holds M, so M.qty becomes 2. Modifiers that are not
                        // in the selection keep their own qty.
                        selectedModifierGroups?.forEach { selectedModifierGroup ->
                            modifierGroups?.singleOrNull { it.uuid == selectedModifierGroup.uuid }?.apply {
                                modifiers?.forEach { modifier ->
                                    selectedModifierGroup.modifiers?.singleOrNull { it.uuid == modifier.uuid }?.let { selectedModifier ->
                                        modifier.qty = selectedModifier.qty
                                    }
                                }
                            }
                        }
                    }
                }

                // Posted after all the mutations, so observers receive the stamped and updated
                // item.
                item.postValue(Event(value))
            }
        }
    }

    fun setTitle(value: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                titleText.postValue(Event(value))
            }
        }
    }

    /**
     * Only packs the arguments and hands them to showAlertCoroutine; there is no withContext, so
     * the call runs in viewModelScope's own context.
     */
    fun showDialog(title: String?, message: String?, positive: String?, negative: String?, neutral: String?,
                   onPositive: (() -> Unit)?,
                   onNegative: (() -> Unit)?,
                   onNeutral: (() -> Unit)?,
                   cancelable: Boolean) {
        // showAlertCoroutine takes cancelable before the three callbacks, unlike this method's
        // parameter order.
        viewModelScope.launch {
            showAlertCoroutine(title, message, positive, negative, neutral, cancelable, onPositive, onNegative, onNeutral)
        }
    }

    /**
     * Signals through confirmed, posting Event(true).
     */
    fun showCart() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                confirmed.postValue(Event(true))
            }
        }
    }

    /**
     * Signals through checkoutEnabled, posting Event(true).
     */
    fun showLocations() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                checkoutEnabled.postValue(Event(true))
            }
        }
    }

    fun showProgress() {
        // Posts without a coroutine, which is allowed because postValue may be called from any
        // thread. If hideProgress posts before this value is delivered, observers see only
        // the success.
        progressEvents.postValue(Event(Resource2.loading(null)))
    }

    /**
     * Signals through locationsShown, posting Event(true).
     */
    fun skipPhoneVerify() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                locationsShown.postValue(Event(true))
            }
        }
    }

    /**
     * Pairs with showProgress on progressEvents: observers tell the two apart by the Resource2
     * state, loading versus success with true.
     */
    fun hideProgress() {
        progressEvents.postValue(Event(Resource2.success(true)))
    }

    fun saveAddress(title: String?, address: Address?) {
        // The pair holds the address before the title, the reverse of this method's parameters.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                addressTitleMessage.postValue(Event(Pair(address, title)))
            }
        }
    }

    /**
     * callback is not invoked here; it travels as the second element of the pair that observers of
     * addressSavedLive receive.
     */
    fun selectAddress(address: Address?, callback: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                addressSaved.postValue(Event(Pair(address, callback)))
            }
        }
    }

    fun backToSplash() {
        // The job is given this ViewModel, and run() is called inside the launched coroutine.
        viewModelScope.launch { BackToSplashJob(this@SharedViewModel).run() }
    }

    /**
     * No withContext, so showNotificationSettingsCoroutine runs in viewModelScope's context.
     */
    fun showNotificationSettings() {
        viewModelScope.launch { showNotificationSettingsCoroutine() }
    }

    /**
     * Like setTitle, a null id is still delivered, wrapped in an Event.
     */
    fun setOrderId(value: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                orderId.postValue(Event(value))
            }
        }
    }

    /**
     * Plain class with no equals or copy; it bundles the showDialog arguments in a shape that
     * dialogConfig can carry to observers.
     */
    class DialogConfig(
            val title: String?,
            val message: String?,
            val positiveText: String?,
            val negativeText: String?,
            val neutralText: String?,
            val onPositive: (() -> Unit)?,
            val onNegative: (() -> Unit)?,
            val onNeutral: (() -> Unit)?,
            val cancelable: Boolean)

    /**
     * Bundles a target View with three optional callbacks for posting through highlight; any
     * callback may be null.
     */
    class ViewHighlight(
            val targetView: View,
            val onNext: (() -> Unit)?,
            val onSkip: (() -> Unit)?,
            val onDismiss: (() -> Unit)?)
}
