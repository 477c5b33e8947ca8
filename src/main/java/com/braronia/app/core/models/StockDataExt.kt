package com.braronia.app.core.models

/**
 * Puts the fetched element of one item into the stock data: it replaces the element of the same
 * item id, or is added when the item has none yet.
 */
fun StockData.setItemCount(itemId: String, element: StockElement) {
    val elements = this.elements ?: ArrayList<StockElement>().also { this.elements = it }
    val index = elements.indexOfFirst { it.item?.id == itemId }
    if (index >= 0) {
        elements[index] = element
    } else {
        elements.add(element)
    }
}
