package unnamed

import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFromNetworkRetryCoroutine<ResultType, RequestType>(
    private val resource: NetworkBoundResource<ResultType, RequestType>
) {
    suspend fun run() {
        // Cached data is sent as loading, not success, while the retry is still running.
        withContext(Dispatchers.Main) {
            resource.resultLiveData.addSource(
                resource.loadFromDb()
            ) { newData ->
                resource.setValue(Resource2.loading(newData))
            }
        }
    }
}
