package unnamed

import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFromNetworkRetryCoroutine<ResultType, RequestType>(
    private val resource: NetworkBoundResource<ResultType, RequestType>
) {
    suspend fun run() {
        // An empty response stores nothing, so the cached data is what there is: it is sent as
        // success.
        withContext(Dispatchers.Main) {
            resource.resultLiveData.addSource(
                resource.loadFromDb()
            ) { newData ->
                resource.setValue(Resource2.success(newData))
            }
        }
    }
}
