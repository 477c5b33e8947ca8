/*
 * Sets the hide_home_location preference to true on the IO dispatcher; writes nothing if no editor
 * is returned.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import app.format.AppPreferences
import kotlinx.coroutines.withContext

class HideLocationCoroutine(private val viewModel: StoreViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            AppPreferences.getEditor(viewModel.context)?.putBoolean("hide_home_location", true)?.apply()
        }
    }
}
