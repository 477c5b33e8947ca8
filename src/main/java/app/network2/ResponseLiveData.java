/*
 * LiveData that runs one Retrofit call and turns the result into an ApiResponse: success, empty,
 * or error. The call is enqueued the first time the LiveData gains an active observer, and either
 * callback posts exactly one value. A successful response with a body and a status other than 204
 * becomes ApiSuccessResponse carrying the "link" header. Other successes become ApiEmptyResponse.
 * Failures become ApiErrorResponse, with a message taken from the error body, then the HTTP status
 * message, then "unknown error".
 */
package app.network2;

import kotlin.text.Charsets;

import androidx.lifecycle.LiveData;

import app.network.response.ApiEmptyResponse;
import app.network.response.ApiErrorResponse;
import app.network.response.ApiResponse;
import app.network.response.ApiSuccessResponse;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResponseLiveData extends LiveData<ApiResponse<Object>> {
    public final Call<Object> call;
    /**
     * Goes from false to true only once, so an observer that leaves and comes back does not resend
     * the request.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public ResponseLiveData(Call<Object> retrofitCall) {
        this.call = retrofitCall;
    }

    /** Enqueues the call once, the first time this LiveData becomes active. */
    @Override
    protected final void onActive() {
        if (this.started.compareAndSet(false, true)) {
            Callback<Object> callback = new Callback<Object>() {
                @Override
                public final void onFailure(Call<Object> call, Throwable throwable) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    String message = throwable.getMessage();
                    ApiErrorResponse<Object> apiErrorResponse = new ApiErrorResponse<>(message == null ? "unknown error" : message);
                    // postValue is used because Retrofit's callbacks are not guaranteed to run on
                    // the main thread.
                    ResponseLiveData.this.postValue(apiErrorResponse);
                }

                @Override
                public final void onResponse(Call<Object> call, Response<Object> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    boolean successful = response.isSuccessful();
                    String message = null;
                    okhttp3.Response raw = response.raw();
                    ApiResponse<Object> resource;
                    if (successful) {
                        Object body = response.body();
                        // A 204 response, or a successful response whose body converted to null,
                        // is reported as empty, not as success.
                        if (body != null && raw.code() != 204) {
                            Headers headers = raw.headers();
                            resource = new ApiSuccessResponse<Object>(body, headers != null ? headers.get("link") : null);
                        } else {
                            resource = new ApiEmptyResponse<Object>();
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            BufferedSource source = errorBody.source();
                            try {
                                MediaType contentType = errorBody.contentType();
                                Charset charset;
                                // Uses the charset from the error body's content type, falling
                                // back to UTF-8 when there is no content type or it names no
                                // charset.
                                if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                                    charset = Charsets.UTF_8;
                                }
                                // A byte order mark at the start of the body overrides the chosen
                                // charset.
                                message = source.readString(Util.readBomAsCharset(source, charset));
                            } catch (Throwable e) {
                                try {
                                    // A read failure closes the source first, then is rethrown as
                                    // a RuntimeException, so no value is posted for that response.
                                    throw new RuntimeException(e);
                                } finally {
                                    CloseableKt.closeFinally(source, e);
                                }
                            }
                            CloseableKt.closeFinally(source, null);
                        }
                        if (message == null || message.length() == 0) {
                            // An empty error body, such as a 500 with no content, falls back to
                            // the HTTP status message.
                            message = raw.message();
                        }
                        resource = new ApiErrorResponse<Object>(message == null ? "unknown error" : message);
                    }
                    ResponseLiveData.this.postValue(resource);
                }
            };
            this.call.enqueue(callback);
        }
    }
}
