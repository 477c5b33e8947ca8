/*
 * Stores the body of a successful network response. Then, on the main dispatcher, it adds the
 * database query as a source of the resource's result LiveData and sends each loaded value as a
 * success. The save runs first so that the database read sees the stored body.
 */
package unnamed

import app.network.response.Resource2
import app.network.response.ApiResponse
import app.network.response.ApiSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFromNetworkCoroutine<ResultType, RequestType>(
    private val resource: NetworkBoundResource<ResultType, RequestType>,
    private val response: ApiResponse<RequestType>
) {
    suspend fun run() {
        // This smart cast throws if the response is not a ApiSuccessResponse.
        response as ApiSuccessResponse<RequestType>
        resource.saveCallResult(response.body)
        withContext(Dispatchers.Main) {
            resource.resultLiveData.addSource(
                resource.loadFromDb()
            ) { newData ->
                resource.setValue(Resource2.success(newData))
            }
        }
    }
}
