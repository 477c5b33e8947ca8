/*
 * Posts true only when the view model's stateFlow holds true and no location was given; otherwise
 * it posts false, including when stateFlow holds null.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import com.braronia.app.core.models.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationCheck(
    private val viewModel: MainActivityViewModel,
    private val location: Location?,
    private val liveResult: MutableLiveData<Boolean>
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val  result=(viewModel.stateFlow.value==true && location==null)
            liveResult.postValue(result)
        }
    }


}
