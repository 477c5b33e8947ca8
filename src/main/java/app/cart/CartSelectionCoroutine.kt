/*
 * Emits the config's forcedOutOfStock flag once, emitting false when any link in that chain is
 * null.
 */
package app.cart

import androidx.lifecycle.LiveDataScope
import app.model.AppConfig

class CartSelectionCoroutine(private val selection: AppConfig?) {
    suspend fun run(collector: LiveDataScope<Boolean>) {
        val emitValue = selection?.additionalReqs?.forcedOutOfStock ?: false
        collector.emit(emitValue)
    }
}
