/*
 * Hands the constructor-supplied User to SharedViewModel by posting it, wrapped in an Event, to
 * selectedUser.
 */
package app.base

import app.event.Event
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoSetJob(
    private val viewModel: SharedViewModel,
    private val user: User
) {

    suspend fun run() {

        // run returns only after this IO block completes.
        withContext(Dispatchers.IO) {
            viewModel.selectedUser.postValue(Event(user))
        }
    }
}
