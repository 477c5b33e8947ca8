/*
 * Sums the position field of every item on the IO dispatcher and posts the total to the given
 * LiveData; a null list posts zero.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import app.model.ItemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartTotalCalculator(
    private val items: ArrayList<ItemDetail>?,
    private val totalLiveData: MutableLiveData<Int>
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            var totalCount = 0
            items?.forEach { item ->
                totalCount += item.position
            }
            // postValue is needed because this runs off the main thread.
            totalLiveData.postValue(totalCount)
        }
    }

}
