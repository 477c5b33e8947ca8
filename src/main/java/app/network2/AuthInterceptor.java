package app.network2;

import android.content.Context;
import android.provider.Settings;

import app.data.dao.UserDao;
import app.format.StringUtils;
import app.logging.Logger;
import app.util.CoroutineLauncher;
import com.braronia.app.core.data.db.SooDatabase;
import com.braronia.elpaisa.R;
import g9.StringsKt;
import l9.HttpUrl;
import l9.Interceptor;
import l9.Request;
import app.network.Response;
import q9.RealInterceptorChain;
import unnamed.LogFormatter;
import z8.Intrinsics;

import java.net.URLEncoder;

/**
 * Adds auth and device headers to every request and rewrites ws/wss URLs before the request
 * proceeds.
 */
public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final UserDao dao;

    public AuthInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dao = SooDatabase.provider.get(context).getUserDao();
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) {
        Request request = chain.request;
        Request.Builder builder = new Request.Builder(request);
        // Blocks the current thread until the stored user's token has been read.
        String token = (String) CoroutineLauncher.runBlocking(new ApiTokenFetcher(this, null));
        Logger.debug(LogFormatter.format("User Token ", StringUtils.hasValue(token) ? "<redacted>" : token));
        String urlString = request.url.url;
        Logger.debug(LogFormatter.format("intercept Url ", urlString));
        // Requests without a token go out with no Authorization header, and x-soo-user-logged is
        // sent as "false".
        if (StringUtils.hasValue(token)) {
            builder.a("Authorization", "Bearer " + token);
        }
        Context context = this.context;
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // If the app name cannot be encoded, only the user-agent header is dropped; the request
        // still proceeds.
        try {
            String appName = URLEncoder.encode(context.getString(R.string.app_name), "UTF-8");
            builder.a("x-soo-user-Agent", appName);
        } catch (Exception e) {
            Logger.error(e, LogFormatter.format("failed to encode app name ", context.getString(R.string.app_name)));
        }
        builder.a("Accept", "application/json");
        builder.a("x-soo-device-platform", "android");
        // A missing Android ID is sent as the literal string "null".
        builder.a("x-soo-device-id", androidId == null ? "null" : androidId);
        builder.a("x-soo-app-id", "com.example.app");
        builder.a("x-soo-app-version-code", "1");
        builder.a("x-soo-app-version-name", "1.0.0");
        builder.a("x-soo-template-version", "2.7.2");
        builder.a("x-soo-user-logged", String.valueOf(StringUtils.hasValue(token)));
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
        // The mapped scheme is required because HttpUrl accepts only http and https. The parsed
        // URL then replaces the request's URL.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse$okhttp(null, urlString);
        builder.url = urlBuilder.build();
        return chain.proceed(builder.build());
    }
}
