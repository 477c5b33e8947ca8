package helpers

import app.checkout4.CheckoutMessage

/**
 * Whether the store's menu is offered: open, taking scheduled orders while closed, or closed
 * without checkout. A hidden menu (Close), an unknown status or one still loading is not.
 */
fun isCheckoutOpen(status: CheckoutMessage?): Boolean =
    status is CheckoutMessage.Open || status is CheckoutMessage.AcceptOrderWhenClosed || status is CheckoutMessage.NoCheckout
