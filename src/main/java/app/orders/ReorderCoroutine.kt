/*
 * Turns a past order into cart contents and publishes a loading state, then an error or the
 * result, through groupedItems. It goes on only when the order's location is the current location
 * and that store is open. Each line with an item id is fetched again. Unavailable items add to an
 * error message, and the rest map to copies of their modifier groups that hold just the ordered
 * modifiers.
 */
package app.orders

import com.google.gson.Gson
import com.braronia.app.core.models.FullOrder
import com.braronia.app.core.models.LineItem
import com.braronia.app.core.models.LineModifier
import com.braronia.app.core.models.Modifier
import com.braronia.elpaisa.R
import logging.Logger
import app.network.response.Resource2
import app.model.ItemDetail
import app.model.ModifierGroupDetail
import app.store.isStoreOpen
import app.format.StringUtils.hasText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderDetailViewModel.reorderCoroutine(order: FullOrder?,clearExisting: Boolean){
    groupedItems.value = Resource2.loading(null)
    val currentLocation = repository.getCurrentLocation()
    val orderLocId = order?.locationId
    Logger.debug("order location Id ${orderLocId}")
    Logger.debug("current location Id ${currentLocation?.uuid}")
    // An order with no location, including a null order, cannot be checked against the current
    // location and ends with a generic error.
    if (orderLocId.isNullOrEmpty()){
        groupedItems.value = Resource2.errorMessage(context.getString(R.string.unknown_error))
        return
    }
    if (currentLocation?.uuid == orderLocId){
        val storeStatus = withContext(Dispatchers.IO){
            prefsManager.getStatus()
        }
        if(!isStoreOpen(storeStatus)){
            var msg = storeStatus.msg
            if (msg.isNullOrEmpty()){
                msg = context.getString(R.string.store_currently_closed)
            }
            groupedItems.value = Resource2.errorMessage(msg)
            return
        }
    }else{
        // An order from another location is refused with a message naming both locations; either
        // name may be null.
        val orderLocation = withContext(Dispatchers.IO){
            repository.getLocation(orderLocId)
        }
        groupedItems.value = Resource2.errorMessage(
            context.getString(R.string.error_reorder_from_other_location).format(orderLocation?.name,currentLocation?.name)
        )
        return
    }
    val items = OrderDetailViewModel.groupLineItems(order)

    // Lines whose item has no id are dropped, since each kept line is looked up by that id.
    val requestItems = ArrayList<LineItem>(items.filter { it.item?.id.isNullOrEmpty().not() })
    requestItems.forEach { lineItem->
        lineItem.modifiers?.elements = OrderDetailViewModel.groupModifiers(this, lineItem.modifiers?.elements)
    }
    val errorMessageBuilder = StringBuilder()
    val cartItems = HashMap<ItemDetail,ArrayList<ModifierGroupDetail>>()
    requestItems.forEach {
        val itemResponse = repository.fetchFullItem(it.item?.id)
        // Only status 1 with data counts as found; otherwise the response message, if it has text,
        // is added to the errors.
        if (itemResponse.status == 1 && itemResponse.data != null){
            val item = itemResponse.data
            item.customName = it.note
            val modifierGroups = item.modifierGroups
            val itemModifierGroups = modifierGroups
            val itemModifiers = it.modifiers?.elements?.map { line -> line.toModifier() } ?: ArrayList()
            if (item.isOutOfStock() || item.forcedOutOfStock == true){
                if(errorMessageBuilder.isNotEmpty()){
                    errorMessageBuilder.append("\n")
                }
                errorMessageBuilder.append(context.getString(R.string.error_out_of_stock).format(item.name + " "))
            }else{
                // The line's quantity is stored in position, and 1 is used when the line has none.
                item.position = it.quantity ?: 1
                val t = ArrayList<ModifierGroupDetail>()
                itemModifiers.forEach { lineModifier ->
                    // Modifiers saved without a group get it, and its price, from the item's groups
                    if (lineModifier.groupId.isNullOrEmpty() && itemModifierGroups != null){
                        itemModifierGroups.forEach { group ->
                            group.modifiers?.forEach {
                                if (it.uuid == lineModifier.uuid){
                                    lineModifier.groupId = group.uuid
                                    lineModifier.price = it.price
                                }
                            }
                        }
                    }
                    // A group already copied for this item collects further modifiers of that
                    // group; a modifier whose group matches none of the item's groups is left out.
                    val g = t.filter { it.uuid == lineModifier.groupId }.singleOrNull()
                    if (g != null){
                        g.modifiers?.add(lineModifier)
                        g.setModifiers(g.modifiers)
                    }else{
                        if (itemModifierGroups != null){
                            val group = itemModifierGroups.filter {
                                it.uuid == lineModifier.groupId
                            }.singleOrNull()
                            if (group != null){
                                // Work on a copy so the item's own group keeps its modifiers
                                val gs = Gson().toJson(group)
                                val groupCopy = Gson().fromJson(gs,ModifierGroupDetail::class.java)
                                groupCopy.setModifiers(arrayListOf(lineModifier))
                                t.add(groupCopy)
                            }
                        }
                    }
                }
                cartItems[item] = t
            }
        }else{
            val msg = itemResponse.message
            if (hasText(msg)){
                if(errorMessageBuilder.isNotEmpty()){
                    errorMessageBuilder.append("\n")
                }
                errorMessageBuilder.append(msg)
            }
        }
    }

    // With nothing to add, the joined messages become the error, and that text can be empty.
    if(cartItems.isEmpty()){
        groupedItems.value = Resource2.errorMessage(errorMessageBuilder.toString())
        return
    }
    else{
        if (clearExisting){
            cartManager.items.clear()
            cartManager.notifyCartChange(cartManager.items)
        }
        // Success carries both the cart items and any messages for skipped lines, so a partial
        // reorder still reports what was left out.
        groupedItems.value = Resource2(1,cartItems,errorMessageBuilder.toString())
    }

}

// An order line's modifier as a menu modifier: its item reference's id is the modifier's uuid.
private fun LineModifier.toModifier(): Modifier = Modifier().also {
    // groupId is not set here, which is why reorderCoroutine looks it up from the item's groups.
    it.uuid = modifier?.id
    it.name = name
    it.price = price
    it.qty = qty
}
