package com.braronia.app.checkout

/**
 * The state of shipping data the checkout screen waits for: loading, the data, or an error text.
 */
sealed class ShippingDataState<out T> {
    object Loading : ShippingDataState<Nothing>()
    data class Success<out T>(val data: T) : ShippingDataState<T>()
    data class Error(val error: String?) : ShippingDataState<Nothing>()
}
