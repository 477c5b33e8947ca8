/*
 * Loads the delivery location from the repository on the IO dispatcher and posts it to
 * deliveryLocation. The innermost fetch first asks isMultiLocation and yields null when that is
 * false, so observers then get null instead of a location.
 */
package app.checkout.summary

import app.repository.LocationCoroutine
import app.repository.MultiLocationCoroutine
import com.braronia.app.core.models.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrentLocationLoader(private val viewModel: SummaryViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            CurrentLocationUpdate(viewModel).invoke()
        }
    }

    class CurrentLocationUpdate(private val viewModel: SummaryViewModel) {

        suspend operator fun invoke() {

            // A null result is still posted, so observers are cleared rather than left holding an
            // earlier location.
            viewModel.deliveryLocation.postValue(
                withContext(Dispatchers.IO) {
                    CurrentLocationFetch(viewModel).invoke()
                }
            )
        }


        class CurrentLocationFetch(private val viewModel: SummaryViewModel) {

            suspend operator fun invoke(): Location? {

                val available = withContext(Dispatchers.IO) {
                    viewModel.repository.isMultiLocation()
                }
                // No location is fetched unless the repository reports it as available
                if (!available) {
                    return null
                }

                // Whatever getLocation returns is passed through as is, including null.
                return withContext(Dispatchers.IO) {
                    viewModel.repository.getLocation()
                }
            }


        }

    }
}
