/*
 * Passes on only values whose ApiState is Loading and drops the rest; every value must be an
 * ApiState, or the cast throws.
 */
package app.orders

import app.network.response.ApiState
import app.network.response.RequestState
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as ApiState<*>).state is RequestState.Loading) {
            downstream.emit(value)
        }
    }
}
