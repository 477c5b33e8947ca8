package app.network2;

import androidx.lifecycle.LiveData;

import app.network.response.ApiEmptyResponse;
import app.network.response.ApiErrorResponse;
import app.network.response.Resource;
import app.network.response.Success;
import app.network.Call;
import app.network.Callback;
import app.network.OkHttpCall;
import app.network.Response;
import l9.Headers;
import l9.MediaType;
import l9.ResponseBody;
import m9.Util;
import slider.pager.ViewFinder;
import x9.BufferedSource;
import z8.Intrinsics;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns one call into LiveData carrying a single Resource: Success, ApiEmptyResponse or
 * ApiErrorResponse.
 */
public final class ResponseLiveData extends LiveData<Resource<Object>> {
    public final Call<Object> call;
    public final AtomicBoolean started = new AtomicBoolean(false);

    public ResponseLiveData(OkHttpCall retrofitCall) {
        this.call = retrofitCall;
    }

    /** Enqueues the call once, the first time this LiveData becomes active. */
    @Override
    public final void g() {
        // compareAndSet ensures that a later activation, for example after a configuration change,
        // does not send the request a second time.
        if (this.started.compareAndSet(false, true)) {
            Callback<Object> callback = new Callback<Object>() {
                @Override
                public final void onFailure(Call<Object> call, Throwable throwable) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    String message = throwable.getMessage();
                    // Transport or conversion failures become an error holding the throwable's
                    // message, or "unknown error" when there is none.
                    ApiErrorResponse<Object> apiErrorResponse = new ApiErrorResponse<>(message == null ? "unknown error" : message);
                    ResponseLiveData.this.i(apiErrorResponse);
                }

                @Override
                public final void onResponse(Call<Object> call, Response<Object> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    boolean successful = response.isSuccessful();
                    String message = null;
                    app.network.Response raw = response.rawResponse;
                    Resource resource;
                    if (successful) {
                        Object body = response.body;
                        // A 204 is always empty, even if a body object exists. A successful
                        // response with a null body is also empty.
                        if (body != null && raw.code != 204) {
                            Headers headers = raw.headers;
                            // The "link" header travels with the body and is null when absent.
                            resource = new Success<Object>(body, headers != null ? headers.get("link") : null);
                        } else {
                            resource = new ApiEmptyResponse<Object>();
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody;
                        if (errorBody != null) {
                            BufferedSource source = errorBody.source();
                            try {
                                MediaType contentType = errorBody.contentType();
                                Charset charset;
                                // Uses the charset declared in the error body's content type,
                                // falling back to the default when none is declared.
                                if (contentType == null || (charset = contentType.charset(g9.a_2.b)) == null) {
                                    charset = g9.a_2.b;
                                }
                                // A byte-order mark in the body overrides the chosen charset.
                                message = source.readString(Util.readBomAsCharset(source, charset));
                            } catch (Throwable e) {
                                // On a read failure the source is closed with the error attached,
                                // and the original error is rethrown.
                                try {
                                    throw e;
                                } finally {
                                    ViewFinder.closeFinally(source, e);
                                }
                            }
                            ViewFinder.closeFinally(source, null);
                        }
                        // An empty or missing error body falls back to the HTTP status message,
                        // then to "unknown error".
                        if (message == null || message.length() == 0) {
                            message = raw.message;
                        }
                        resource = new ApiErrorResponse<Object>(message == null ? "unknown error" : message);
                    }
                    ResponseLiveData.this.i(resource);
                }
            };
            this.call.enqueue(callback);
        }
    }
}
