/*
 * Keeps the shopping cart as a list of item entries, where each entry's position field acts as its
 * quantity. It checks chosen modifiers against each group's minimum and maximum and prices the
 * cart, including per-rate tax after a coupon. Adding an item first runs validateModifiers. It
 * then either replaces an edited entry, merges the quantity into an entry with identical
 * modifiers, or appends a new entry keyed by a generated specialInstructions string. Changes made
 * by addItemToCart and init go through notifyCartChange, which saves the list to StoreRepository
 * before calling each listener; items stays empty until init loads the saved cart.
 */
package app.cart2

import android.content.Context
import app.format.LazyWithArg
import app.format.isNotNullOrEmpty
import app.format.parseLongOrZero
import logging.Logger
import app.model.ItemDetail
import app.model.ModifierGroupDetail
import app.network.response.ApiResponse
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.models.TaxRate
import com.braronia.elpaisa.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartManager(context: Context) {

    /**
     * Receives the live items list itself, already saved, rather than a snapshot.
     */
    interface CartListener {
        fun onCartChanged(cartItems: ArrayList<ItemDetail>)
    }

    companion object : LazyWithArg<CartManager, Context>(::CartManager) {
        /**
         * Always enforces the limits; on success the returned item is the same object, now
         * carrying modifiersSelected as its selectedModifierGroups.
         */
        fun addItem(item: ItemDetail?, modifiersSelected: ArrayList<ModifierGroupDetail>?): ApiResponse<ItemDetail?> {
            Logger.debug("addItemToCart ${item?.name}")
            return item?.let {
               validateModifiers(it, modifiersSelected, true)
            } ?: ApiResponse.ErrorId(R.string.error_add_item)
        }

        /**
         * Checks every group on the item, but a later passing group never resets an earlier error,
         * so any failure wins and the message names the last failing group. Only a successful
         * check writes the selection onto the item.
         */
        private fun validateModifiers(item: ItemDetail?, modifiersSelected: ArrayList<ModifierGroupDetail>?, shouldValidate: Boolean): ApiResponse<ItemDetail?> {
            if (item != null) {
                var response: ApiResponse<ItemDetail?> = ApiResponse.Success(null)
                if (shouldValidate) {
                    item.modifierGroups?.forEach { group ->
                        val min = group.minRequired ?: -1
                        val max = group.maxAllowed ?: -1

                        var modifiersCount = 0
                        // Quantities are summed over every selected group sharing this uuid, so a
                        // group listed twice counts twice.
                        modifiersSelected?.forEach { preSelected ->
                            if (preSelected.uuid == group.uuid) {
                                preSelected.modifiers?.forEach { modifierQty ->
                                    modifiersCount += modifierQty.qty
                                }
                            }
                        }

                        // Example: min 2 with one modifier of qty 1 gives "Please select at least
                        // 2 modifiers from ...".
                        if (min > 0 && modifiersCount < min) {
                            val plural = if (min == 1) "" else "s"
                            response = ApiResponse.Error("Please select at least $min modifier$plural from ${group.name}")
                        } else if (max in 1..<modifiersCount) {
                            val plural = if (max == 1) "" else "s"
                            response = ApiResponse.Error("Please select at most $max modifier$plural from ${group.name}")
                        }
                    }
                }

                if (response is ApiResponse.Success) {
                    item.selectedModifierGroups = modifiersSelected
                    item.hasModifiers = (modifiersSelected?.size ?: 0) > 0
                    return ApiResponse.Success(item)
                } else {
                    return response
                }
            }

            // Reached only when item is null.
            return ApiResponse.Error("Error")
        }

        /**
         * Example: price "500" plus one modifier priced 50 with qty 2 gives 600, times position 3
         * gives 1800; an unparsable price counts as 0.
         */
        fun getItemTotal(itemInCart: ItemDetail): Long {
            return (itemInCart.selectedModifierGroups?.sumOf { group ->
                group.modifiers?.sumOf { it.price()*(it.qty.toLong()) } ?: 0
            } ?: 0)
                .plus(itemInCart.price.parseLongOrZero()).let {
                    it*(itemInCart.position)
                }
        }
    }

    private val dataSource = StoreRepository(context)
    /**
     * Each entry's specialInstructions doubles as its key within the cart; init replaces the whole
     * list.
     */
    var items: ArrayList<ItemDetail> = arrayListOf()

    /**
     * With shouldValidate false the modifier limits are skipped but the selection is still
     * attached to the item. Returns Success(null) after saving and notifying, or the validation
     * error.
     */
    suspend fun addItemToCart(item: ItemDetail?,
                      modifiersSelected: ArrayList<ModifierGroupDetail>?,
                      shouldValidate: Boolean): ApiResponse<Boolean?> {
        Logger.debug("addItemToCart ${item?.name}")

        return if (item == null) {
            ApiResponse.ErrorId(R.string.error_add_item)
        } else {
            when (val response = validateModifiers(item, modifiersSelected, shouldValidate)) {
                is ApiResponse.Success -> {
                   response.data?.let { itemSelected ->
                    // Cart entries that may correspond to the selected item
                    val tempCartItems = ArrayList<ItemDetail>()
                       tempCartItems.addAll(
                           items.filter {
                               // Entries sharing the selected item's note are candidates
                               // regardless of uuid or modifiers.
                               if (itemSelected.hasNote() && it.note == itemSelected.note) {
                                   true
                               } else if (
                                   it.uuid.isNotNullOrEmpty() &&
                                   itemSelected.uuid.isNotNullOrEmpty() &&
                                   it.uuid == itemSelected.uuid &&
                                   it.customName == itemSelected.customName &&
                                   it.selectedModifierGroups?.size == itemSelected.selectedModifierGroups?.size &&
                                   (itemSelected.specialInstructions.isNullOrEmpty() || itemSelected.specialInstructions != it.specialInstructions)
                               ) {
                                   true
                               } else {
                                   false
                               }
                           }
                       )

                       var modifiersMatchSpecialInstructions: String? = null
                       // Candidates are checked in list order and the key of the last one whose
                       // modifiers match is kept.
                       tempCartItems.forEach { itemInCart ->
                           var modifierMatch = true
                           // If the selected item has no modifier groups, this loop never runs and
                           // every candidate counts as a match.
                           itemSelected.selectedModifierGroups?.forEach { modifierGroupSelected ->
                               val selectedGroupInCart = itemInCart.selectedModifierGroups?.filter {
                                   it.uuid == modifierGroupSelected.uuid &&
                                           it.modifiers?.size == modifierGroupSelected.modifiers?.size
                               }?.singleOrNull()

                               if (selectedGroupInCart != null) {
                                   modifierGroupSelected.modifiers?.forEach { modifier ->
                                       val selectedModifierInCart = selectedGroupInCart.modifiers?.filter {
                                           it.uuid == modifier.uuid && it.qty == modifier.qty
                                       }?.singleOrNull()
                                       if (selectedModifierInCart == null) {
                                           modifierMatch = false
                                       }
                                   }
                               } else {
                                   modifierMatch = false
                               }
                           }

                           if (modifierMatch) {
                               modifiersMatchSpecialInstructions = itemInCart.specialInstructions
                           }
                       }

                       // Index of the entry being edited; -1 when the selected item has no key or
                       // none is found.
                       var i = itemSelected.specialInstructions?.let { instr ->
                           items.indexOfFirst { instr == it.specialInstructions }
                       } ?: -1

                       // Selected item already has a key: it is an edit. Without a key it is a
                       // fresh add that either merges or appends.
                       if (itemSelected.specialInstructions.isNotNullOrEmpty()) {
                           if (modifiersMatchSpecialInstructions.isNotNullOrEmpty()) {
                               if (itemSelected.specialInstructions == modifiersMatchSpecialInstructions) {
                                   if (i >= 0) {
                                       // Same key as the match: overwrite the entry in place with
                                       // the edited item.
                                       items[i] = itemSelected
                                   }
                               } else {
                                   if (i >= 0) {
                                       // The edit now duplicates another entry, so the edited one
                                       // is dropped and its quantity folded into the match.
                                       items.removeAt(i)
                                   }

                                   val itemMatch = items.filter {
                                       it.specialInstructions == modifiersMatchSpecialInstructions
                                   }.singleOrNull()

                                   if (itemMatch != null) {
                                       // Merge only happens when exactly one entry holds the
                                       // matched key; otherwise the quantity is lost with the
                                       // removed entry.
                                       itemMatch.position += itemSelected.position
                                   }
                               }
                           } else if (i >= 0) {
                               items[i] = itemSelected
                           }
                       } else if (modifiersMatchSpecialInstructions.isNotNullOrEmpty()) {
                           val itemMatch = items.filter {
                               it.specialInstructions == modifiersMatchSpecialInstructions
                           }.singleOrNull()

                           if (itemMatch != null) {
                               // Example: adding position 2 to a matching entry with position 3
                               // leaves one entry with position 5.
                               itemMatch.position += itemSelected.position
                           }
                       } else {
                           // New cart entry: give it a short unique key
                           itemSelected.specialInstructions = UUID.randomUUID().toString()
                               .replace("-", "").substring(0,13).uppercase()
                           items.add(itemSelected)
                       }

                       // Runs on every successful path, even when no branch changed the list.
                       notifyCartChange(items)

                       ApiResponse.Success(null)
                   } ?: ApiResponse.ErrorId(R.string.error_add_item)
                }
                is ApiResponse.Error -> ApiResponse.Error(response.error)
                else -> ApiResponse.ErrorId((response as ApiResponse.ErrorId).errorId)
            }
        }
    }

    /**
     * Replays each pair through addItemToCart without limit checks, so each entry is saved and
     * broadcast separately; HashMap iteration order is unspecified.
     */
    suspend fun restoreItems(itemsRestore: HashMap<ItemDetail, ArrayList<ModifierGroupDetail>>) {
        itemsRestore.forEach { (item, modifiersSelected) ->
            addItemToCart(item, modifiersSelected, shouldValidate = false)
        }
    }

    /**
     * Re-validates each entry against its own selection on the IO dispatcher and stops at the
     * first Error; ErrorId results are ignored.
     */
    suspend fun checkItemsModifiers(): CartResult {
        items.forEach { item ->
            when (
                val response = withContext(Dispatchers.IO) {
                    addItem(item, item.selectedModifierGroups)
                }
            ) {
                is ApiResponse.Error -> {
                    return CartResult.ItemError(item, response.error)
                }
                else -> {}
            }
        }
        return CartResult.Success()
    }

    /**
     * Tax is computed on item totals only, but tips enlarge the base used to spread the coupon.
     */
    fun calculateTax(couponValue: Long, tipValue: Long, customTipValue: Long): Long {
        val chargerSubtotal = getSubtotal() + tipValue + customTipValue

        // Also prevents division by zero below.
        if (chargerSubtotal == 0.toLong()) {
            return 0
        }

        // Example: subtotal 10000, tip 1000, coupon 2200 gives 8800/11000 = 0.8; a coupon above
        // the base gives 0.
        val discountMultiplier = maxOf(0.toLong(), chargerSubtotal - couponValue).toBigDecimal().divide(
            chargerSubtotal.toBigDecimal(),
            9,
            RoundingMode.HALF_UP
        ).toDouble()

        Logger.debug("couponValue $couponValue")
        Logger.debug("chargerSubtotal $chargerSubtotal")
        Logger.debug("discountMultiplier $discountMultiplier")

        val taxesWithTotal = HashMap<TaxRate, Long>()

        items.forEach { item ->
            val itemTotal = getItemTotal(item)
            item.taxRates?.forEach { taxRate ->
                val existingTaxRate = taxesWithTotal.keys.filter { taxRate.uuid == it.uuid }.singleOrNull()
                if ( existingTaxRate != null) {
                    val existingTotal = taxesWithTotal[existingTaxRate] ?: 0
                    // Removing and re-putting keeps the first-seen TaxRate object as the key.
                    taxesWithTotal.remove(existingTaxRate)
                    taxesWithTotal[existingTaxRate] = existingTotal + itemTotal
                } else {
                    taxesWithTotal[taxRate] = itemTotal
                }
            }
        }

        val taxesDiscountedSubtotalForTax = HashMap<TaxRate, Long>()

        taxesWithTotal.forEach { taxRate ->
            val discountedSubtotalForTax = taxRate.value.toBigDecimal().multiply(BigDecimal(discountMultiplier)).toDouble().roundToLong()
            Logger.debug("rate uuid ${taxRate.key.uuid} tax subTotal ${taxRate.value} discountedSubtotalForTax $discountedSubtotalForTax")
            taxesDiscountedSubtotalForTax[taxRate.key] = discountedSubtotalForTax
        }

        var taxTotal: Long = 0

        taxesDiscountedSubtotalForTax.forEach { taxRate ->
            val rateValue = taxRate.key.rate.parseLongOrZero()

            // Dividing by a power of ten always terminates, so no scale or rounding mode is
            // required.
            val ratePercent = rateValue.toBigDecimal()
                .divide(BigDecimal(10000000))
                .toDouble()

            // Example: rate 1000000 gives 0.1, so a discounted 8000 yields 800.
            val taxValue = taxRate.value
                .toBigDecimal()
                .multiply(BigDecimal(ratePercent))
                .setScale(2, RoundingMode.HALF_UP)
                .toDouble()
                .roundToLong()
            Logger.debug("Tax ${taxRate.key.uuid} subtotal for tax ${taxRate.value} rate $rateValue ratePercent $ratePercent value $taxValue")

            taxTotal += taxValue
        }

        Logger.debug("taxTotal $taxTotal")
        return taxTotal
    }

    /**
     * Logs each entry's total; an empty cart gives 0.
     */
    fun getSubtotal() = items.sumOf {
        getItemTotal(it).apply {
            Logger.debug("itemSubtotal $this")
        }
    }

    suspend fun init() {
        // With no current menu the existing items are kept and nobody is notified.
        if (dataSource.getCurrentMenu() == null)
            return
        // notifyCartChange below writes the loaded list straight back through putCart.
        items = dataSource.findMenuItems() ?: arrayListOf()
        notifyCartChange(items)
    }

    /**
     * Adds up position across every entry with this uuid, so variants with different modifiers all
     * count.
     */
    fun getQuantity(uuid: String): Int {
        return items.fold(0) { accum, next ->
            accum + if (next.uuid == uuid) next.position else 0
        }
    }

    private val listeners: ArrayList<CartListener> = arrayListOf()

    /**
     * Saving happens before any listener runs, so a listener reading the repository sees the new
     * cart.
     */
    suspend fun notifyCartChange(cartItems: ArrayList<ItemDetail>) {
        dataSource.putCart(cartItems)
        listeners.forEach {
            it.onCartChanged(cartItems)
        }
    }

    /**
     * Null is ignored and a listener already present is not added twice.
     */
    fun addListener(listener: CartListener?) {
        listener?.let {
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
    }

    /**
     * Null or unknown listeners are ignored.
     */
    fun removeListener(listener: CartListener?) {
        listener?.let {
            if (listeners.contains(it)) {
                listeners.remove(it)
            }
        }
    }
}
