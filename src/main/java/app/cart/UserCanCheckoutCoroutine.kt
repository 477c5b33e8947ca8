/*
 * Posts true to mutableMaxReached when an active user exists or guest mode is allowed.
 */
package app.cart

import logging.Logger

suspend fun CartViewModel.userCanCheckoutCoroutine() {
    val user = cartStore.getActiveUser()
    val result = (user != null) || cartStore.isGuestModeAllowed()
    Logger.debug("userCanCheckout ${result}")
    mutableMaxReached.postValue(result)
}
