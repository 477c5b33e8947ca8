/*
 * Each emitted value is cast to StateWrapper and handed to upstream only on ResultState.Success,
 * so loading and error states never reach the wrapped collector.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import loadstate.ResultState
import loadstate.StateWrapper

// Forwards only values whose state is a success.
class SuccessFilterCollector6<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val stateWrapper = value as StateWrapper

        if (stateWrapper.state is ResultState.Success) {
            upstream.emit(value)
        }
    }
}
