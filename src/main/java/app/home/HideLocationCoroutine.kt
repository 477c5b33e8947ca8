package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideLocationCoroutine(private val viewModel: StoreViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Only ever writes true. apply() commits asynchronously, so a read right after may
            // still see the old value.
            viewModel.application.getSharedPreferencesEditor()?.putBoolean("hide_home_location", true)?.apply()
        }
    }
}
