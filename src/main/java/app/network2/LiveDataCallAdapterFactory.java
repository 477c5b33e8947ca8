package app.network2;

import androidx.lifecycle.LiveData;

import app.network.response.Resource;
import app.network.CallAdapter;
import app.network.Retrofit;
import app.network.Utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import z8.Intrinsics;

/**
 * Handles only return types of the form LiveData<Resource<T>>. For example,
 * LiveData<Resource<User>> yields body type User.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Type bodyType;
        Intrinsics.checkNotNullParameter(type, "returnType");
        Intrinsics.checkNotNullParameter(annotationArr, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!Intrinsics.areEqual(Utils.getRawType(type), LiveData.class)) {
            // Returning null leaves non-LiveData return types to other factories.
            return null;
        }
        // The cast requires LiveData to be parameterized; a raw LiveData throws ClassCastException
        // here.
        Type resourceType = Utils.getParameterUpperBound(0, (ParameterizedType) type);
        if (Intrinsics.areEqual(Utils.getRawType(resourceType), Resource.class)) {
            if (resourceType instanceof ParameterizedType) {
                bodyType = Utils.getParameterUpperBound(0, (ParameterizedType) resourceType);
                Intrinsics.checkNotNullExpressionValue(bodyType, "bodyType");
            } else {
                // A raw Resource gives no body type, so it is rejected.
                throw new IllegalArgumentException("resource must be parameterized");
            }
        } else {
            throw new IllegalArgumentException("type must be a resource");
        }
        return new LiveDataCallAdapter<>(bodyType);
    }
}
