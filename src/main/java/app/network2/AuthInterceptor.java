/*
 * Adds authentication and device headers to every outgoing OkHttp request, and reports rejected
 * tokens. For each request it first reads the stored API token synchronously through
 * ApiTokenFetcher and adds a Bearer header only when the token has a value. It then adds fixed app
 * and device headers, maps websocket URLs to http or https, and sends the request. A 401 response
 * to a request that carried a token posts TokenExpiredEvent on the default EventBus, and the
 * response is returned unchanged either way.
 */
package app.network2;

import android.content.Context;
import android.provider.Settings;

import app.data.dao.UserDao;
import app.format.StringUtils;
import logging.Logger;
import com.braronia.app.core.data.db.SooDatabase;
import com.braronia.app.core.eventbus.TokenExpiredEvent;
import com.braronia.elpaisa.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URLEncoder;

public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final UserDao dao;

    public AuthInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The DAO is fetched once here and then read on every request through ApiTokenFetcher.
        this.dao = SooDatabase.provider.getDatabase(context).getModifierDao();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token;
        try {
            token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ApiTokenFetcher(this, null));
        } catch (InterruptedException e) {
            // intercept may only throw IOException, so an interrupt while waiting for the token is
            // passed on as InterruptedIOException.
            throw new InterruptedIOException(e.getMessage());
        }
        // A present token is logged only as a placeholder. When there is no token value, that
        // empty value is logged instead.
        Logger.debug(LogFormatter.format("User Token ", StringUtils.hasValue(token) ? "<redacted>" : token));
        String urlString = request.url().toString();
        Logger.debug(LogFormatter.format("intercept Url ", urlString));
        if (StringUtils.hasValue(token)) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
        Context context = this.context;
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        try {
            // The app name is URL-encoded as UTF-8. If encoding fails, the error is logged and the
            // request goes out without that header.
            String appName = URLEncoder.encode(context.getString(R.string.app_name), "UTF-8");
            builder.addHeader("x-soo-user-Agent", appName);
        } catch (Exception e) {
            Logger.error(e, LogFormatter.format("failed to encode app name ", context.getString(R.string.app_name)));
        }
        builder.addHeader("Accept", "application/json");
        builder.addHeader("x-soo-device-platform", "android");
        // A missing Android ID is sent as the literal string "null", not left out.
        builder.addHeader("x-soo-device-id", androidId == null ? "null" : androidId);
        builder.addHeader("x-soo-app-id", "com.example.app");
        builder.addHeader("x-soo-app-version-code", "1");
        builder.addHeader("x-soo-app-version-name", "1.0.0");
        builder.addHeader("x-soo-template-version", "2.7.2");
        // Sends "true" or "false", using the same rule as the Authorization header.
        builder.addHeader("x-soo-user-logged", String.valueOf(StringUtils.hasValue(token)));
        Intrinsics.checkNotNullParameter(urlString, "url");
        // websocket schemes are mapped to their http equivalents
        if (StringsKt.startsWith(urlString, "ws:", true)) {
            String rest = urlString.substring(3);
            urlString = "http:".concat(rest);
        } else if (StringsKt.startsWith(urlString, "wss:", true)) {
            String rest = urlString.substring(4);
            urlString = "https:".concat(rest);
        }
        Intrinsics.checkNotNullParameter(urlString, "$this$toHttpUrl");
        // HttpUrl only accepts http and https, which is why the websocket schemes are rewritten
        // first.
        builder.url(HttpUrl.get(urlString));
        Response response = chain.proceed(builder.build());
        // The backend refuses the stored token: the user must log in again.
        if (response.code() == 401 && StringUtils.hasValue(token)) {
            EventBus.getDefault().post(new TokenExpiredEvent());
        }
        return response;
    }
}
