package unnamed

import app.network.response.Resource
import app.network.response.ApiSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFromNetworkCoroutine<ResultType, RequestType>(
    private val resource: NetworkBoundResource2<ResultType, RequestType>,
    private val response: Resource<RequestType>
) {
    suspend fun run() {
        // This smart cast throws if the response is not a ApiSuccessResponse.
        response as ApiSuccessResponse
        // The save finishes before the database source is attached, so the first value emitted
        // already includes it.
        resource.saveCallResult(response.data)
        withContext(Dispatchers.Main) {
            resource.result.addSource(
                resource.loadFromDb()
            ) { newData ->
                resource.setValue(Resource.success(newData))
            }
        }
    }
}
