package unnamed

import app.network.response.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFromNetworkRetryCoroutine<ResultType, RequestType>(
    private val resource: NetworkBoundResource2<ResultType, RequestType>
) {
    suspend fun run() {
        // Cached data is sent as loading, not success, while the retry is still running.
        withContext(Dispatchers.Main) {
            resource.result.addSource(
                resource.loadFromDb()
            ) { newData ->
                resource.setValue(Resource.loading(newData))
            }
        }
    }
}
