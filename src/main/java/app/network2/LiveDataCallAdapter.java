/*
 * Retrofit call adapter that turns each Call into a ResponseLiveData, which runs the call when
 * first observed. It reports the body type that the factory extracted, so Retrofit's converter
 * parses the body as that type.
 */
package app.network2;

import androidx.lifecycle.LiveData;

import app.network.response.ApiResponse;
import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    /**
     * The T of LiveData<ApiResponse<T>>, used by Retrofit to choose the body converter.
     */
    public final Type responseType;

    public LiveDataCallAdapter(Type type) {
        this.responseType = type;
    }

    @Override
    public final LiveData<ApiResponse<R>> adapt(Call<R> retrofitCall) {
        return (LiveData) new ResponseLiveData((Call) retrofitCall);
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
