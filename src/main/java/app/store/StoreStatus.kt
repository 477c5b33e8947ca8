package app.store

import app.checkout4.CheckoutMessage

/** True when the store's status is Open; any other status, or none, counts as closed. */
fun isStoreOpen(status: CheckoutMessage?): Boolean = status is CheckoutMessage.Open
