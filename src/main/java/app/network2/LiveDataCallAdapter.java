package app.network2;

import androidx.lifecycle.LiveData;

import app.network.response.Resource;
import app.network.CallAdapter;
import app.network.OkHttpCall;

import java.lang.reflect.Type;

/**
 * Each adapt wraps the call in a new ResponseLiveData. responseType is the body type inside
 * Resource, not the LiveData type.
 */
public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {
    public final Type responseType;

    public LiveDataCallAdapter(Type type) {
        this.responseType = type;
    }

    @Override
    public final Object adapt(OkHttpCall retrofitCall) {
        return new ResponseLiveData(retrofitCall);
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
