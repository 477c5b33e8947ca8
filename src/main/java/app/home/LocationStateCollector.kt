/*
 * Loads two values and posts them to the given LiveData as one pair: whether the repository
 * reports multiple locations, and which location choice the stored app settings ask for. Both
 * reads run on the IO dispatcher, one after the other, and the pair is posted only once both have
 * finished.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.model.AppConfig
import app.model.ProductData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationStateCollector(
    private val viewModel: StoreViewModel,
    private val result: MutableLiveData<Pair<Boolean, ProductData.LocationChoice>>
) {
    suspend fun load() {
        val isMultiLocation = withContext(Dispatchers.IO) {
            viewModel.repository.isMultiLocation()
        }

        val locationChooser = withContext(Dispatchers.IO) {
            // Read the stored app settings and fall back to the default choice
            val context = viewModel.repository.context
            val preferences = context?.getSharedPreferences("secret_shared_prefs", 0)
            val json = preferences?.getString("app_settings", null)
            var appConfig: AppConfig? = null
            if (json != null) {
                try {
                    // If the stored JSON fails to parse, the error is logged and appConfig stays
                    // null, so the default choice is used rather than the load failing.
                    appConfig = Gson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            appConfig?.additionalReqs?.locationChoice()
                ?: ProductData.LocationChoice.DEFAULT
        }

        result.postValue(isMultiLocation to locationChooser)
    }
}
