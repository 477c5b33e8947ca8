/*
 * Retrofit call-adapter factory that unwraps LiveData<ApiResponse<T>> return types down to T and
 * builds a LiveDataCallAdapter for that body type. It returns null for non-LiveData return types
 * so that other factories can handle them.
 */
package app.network2;

import androidx.lifecycle.LiveData;

import app.network.response.ApiResponse;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles only return types of the form LiveData<ApiResponse<T>>. For example,
 * LiveData<ApiResponse<User>> yields body type User.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Type bodyType;
        Intrinsics.checkNotNullParameter(type, "returnType");
        Intrinsics.checkNotNullParameter(annotationArr, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!Intrinsics.areEqual(getRawType(type), LiveData.class)) {
            // null tells Retrofit that this factory does not handle the type, and Retrofit goes on
            // to the next registered factory.
            return null;
        }
        Type resourceType = getParameterUpperBound(0, (ParameterizedType) type);
        if (Intrinsics.areEqual(getRawType(resourceType), ApiResponse.class)) {
            if (resourceType instanceof ParameterizedType) {
                bodyType = getParameterUpperBound(0, (ParameterizedType) resourceType);
                Intrinsics.checkNotNullExpressionValue(bodyType, "bodyType");
            } else {
                // A raw ApiResponse with no type argument leaves no body type to convert to.
                throw new IllegalArgumentException("resource must be parameterized");
            }
        } else {
            // LiveData of anything other than ApiResponse is rejected outright instead of being
            // passed on to other factories.
            throw new IllegalArgumentException("type must be a resource");
        }
        return new LiveDataCallAdapter<>(bodyType);
    }
}
