/*
 * Suspend lambda that runs a Retrofit call synchronously and always hands back a Response instead
 * of throwing. execute() blocks the thread the lambda runs on, and the real response is returned
 * whatever its status code. If execute() throws, the exception is logged and replaced by a
 * synthetic error Response. That response has status 503, and its body and message hold a short
 * reason, so callers handle network failures through the same error path as HTTP errors. A
 * Retrofit Call can be executed only once, so each Call should be run through this lambda only
 * once.
 */
package app.format;

import logging.Logger;
import unnamed.LogFormatter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import slider.pager.ViewFinder;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

/* compiled from: Extentions.kt */
@DebugMetadata(c = "com.braronia.app.core.util.ExtentionsKt$deferred$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class DeferredRequestFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Response<Object>>, Object> {
    public final Call<Object> call;

    // The wrapped call; create passes the same Call object to each new instance.
    public DeferredRequestFunction(Call<Object> call, Continuation<? super DeferredRequestFunction> completion) {
        super(2, (Continuation) completion);
        Call<Object> call2 = call;
        this.call = call2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new DeferredRequestFunction(this.call, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Response<Object>> p2) {
        return ((DeferredRequestFunction) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Holds either the Response from execute() or the synthetic error Response built in the
        // catch.
        Object value;
        MediaType type;
        ViewFinder.throwOnFailure(obj);
        try {
            value = this.call.execute();
            // Only the status code is logged; non-2xx responses are returned as they are, not
            // converted.
            Logger.logDebug("statusCode " + ((Response) value).raw().code());
        } catch (Exception ex) {
            Logger.logError(ex);
            // build a synthetic 503 response carrying the failure reason
            String error = ex instanceof SocketTimeoutException ? "Time Out Exception" : ex instanceof IOException ? "Network unavailable" : LogFormatter.format("Error: ", ex.getMessage());
            ResponseBody.Companion companion = ResponseBody.Companion;
            // The error body reuses the content type of the request body, if the request has one;
            // GET-style requests have none.
            RequestBody body = this.call.request().body();
            MediaType mediaType = body != null ? body.contentType() : null;
            companion.getClass();
            Intrinsics.checkNotNullParameter(error, "content");
            MediaType mediaType2 = mediaType;
            Charset charset = Charsets.UTF_8;
            // When that content type names a charset, the reason is encoded with it. Otherwise ";
            // charset=utf-8" is appended and UTF-8 is used. For example, "application/json"
            // becomes "application/json; charset=utf-8". If the extended type fails to parse, the
            // body has no media type, but the text is still UTF-8.
            if (mediaType2 != null) {
                Charset mediaCharset = mediaType2.charset(null);
                if (mediaCharset == null) {
                    MediaType.Companion companion3 = MediaType.Companion;
                    String mediaTypeStr = mediaType2 + "; charset=utf-8";
                    companion3.getClass();
                    Intrinsics.checkNotNullParameter(mediaTypeStr, "$this$toMediaTypeOrNull");
                    try {
                        type = MediaType.get(mediaTypeStr);
                    } catch (IllegalArgumentException e) {
                        type = null;
                    }
                    mediaType2 = type;
                } else {
                    charset = mediaCharset;
                }
            }
            Buffer buffer = new Buffer();
            Intrinsics.checkNotNullParameter(charset, "charset");
            buffer.writeString(error, 0, error.length(), charset);
            // The body length is the buffer's size in bytes after encoding, which can differ from
            // the string's character count.
            ResponseBody fromResponse = ResponseBody.create(buffer, mediaType2, buffer.size());
            okhttp3.Response.Builder builder = new okhttp3.Response.Builder();
            okhttp3.Response.Builder body2 = builder.body(fromResponse);
            // The builder methods chain on one builder, so the code, message, protocol and request
            // set through these variables all apply to builder.build(). 503 is a non-success code,
            // which Response.error requires of its raw response.
            body2.code(503);
            okhttp3.Response.Builder message = body2.message(error);
            okhttp3.Response.Builder protocol = message.protocol(Protocol.HTTP_1_1);
            Call<Object> call = this.call;
            // OkHttp's builder needs a request, a protocol and a message before build(), so the
            // original request is attached here.
            Request request = call.request();
            Intrinsics.checkNotNullExpressionValue(request, "call.request()");
            okhttp3.Response.Builder request2 = protocol.request(request);
            value = Response.error(fromResponse, builder.build());
        }
        return value;
    }
}
