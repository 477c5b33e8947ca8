package com.braronia.app.checkout

/**
 * Keys of the fragment results the checkout screen hands to its fragments.
 */
object CheckoutFragment {
    /** Result key, and bundle key, of the shipping data. */
    const val KEY_SHIPPING_DATA = "key_shipping_data"
}
