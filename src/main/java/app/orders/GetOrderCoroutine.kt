/*
 * Publishes one order into mutableOrder: the stored copy, then a loading state, then the server's
 * error or order. Before the fetched order is published, its modifiers and lines are regrouped and
 * it is saved locally.
 */
package app.orders

import app.network.response.ApiResponse
import com.braronia.app.core.models.FullOrder
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderDetailViewModel.getOrderCoroutine(orderId: String){
    // Asking again for the labelled order while its held result has status 1 re-publishes that
    // result without a fetch.
    if (label == orderId && mutableOrder.value?.status == 1){
        mutableOrder.value = mutableOrder.value
        return
    }
    label = orderId
    // Show the locally stored order first, then refresh it from the server
    val localOrder = withContext(Dispatchers.IO){
        repository.getLocalOrder(orderId) as FullOrder?
    }
    // When no local copy is stored, the null is still published as a success.
    mutableOrder.value = Resource2.success(localOrder)
    mutableOrder.value = Resource2.loading(null)
    when(val response = repository.getRemoteOrder(orderId)){
        is ApiResponse.Error ->{
            mutableOrder.value = Resource2.errorMessage(response.error)
        }
        is ApiResponse.Success ->{
            val order = response.data
            order?.orderLines?.forEach {
                it.modifiers?.elements = OrderDetailViewModel.groupModifiers(this, it.modifiers?.elements)
            }
            order?.orderLines = OrderDetailViewModel.groupLineItems(order)
            order?.let {
                withContext(Dispatchers.IO){
                    repository.insertOrder(it)
                }
            }
            mutableOrder.value = Resource2.success(order)
        }
    }
}
