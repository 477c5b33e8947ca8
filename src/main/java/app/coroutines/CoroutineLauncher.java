package app.coroutines;

import android.content.Context;

import com.braronia.app.core.util.BadDoubleDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.network2.ApiService;
import app.network2.AuthInterceptor;
import app.network2.LiveDataCallAdapterFactory;
import app.network2.TrustAllHostnameVerifier;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own helpers that its callers reach through this holder: the factory of the backend
 * services.
 */
public final class CoroutineLauncher {

    /**
     * The setting that points every backend host at another server (for example a local one,
     * "http://127.0.0.1:8080"): the system property soo.api.base, else the environment variable
     * SOO_API_BASE. Unset, the code's own URLs stay.
     */
    public static final String API_BASE_PROPERTY = "soo.api.base";

    private CoroutineLauncher() {
    }

    /**
     * A service on baseUrl whose requests carry the app's headers (when there is a context) and,
     * with clientCert, the PKCS#12 client certificate read from stream with certifPass.
     */
    public static Object createApiService(Context context, String baseUrl, boolean clientCert, String certifPass, InputStream stream) {
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(CoroutineLauncher::toApiBase);
        if (context != null) {
            client.addInterceptor(new AuthInterceptor(context));
        }
        if (clientCert) {
            try {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(stream, certifPass.toCharArray());
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(keyStore, certifPass.toCharArray());
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init((KeyStore) null);
                TrustManager[] trustManagers = trust.getTrustManagers();
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(keys.getKeyManagers(), trustManagers, null);
                client.sslSocketFactory(ssl.getSocketFactory(), (X509TrustManager) Arrays.stream(trustManagers)
                        .filter(manager -> manager instanceof X509TrustManager).findFirst().get())
                        .hostnameVerifier(new TrustAllHostnameVerifier());
            } catch (Exception e) {
                throw new IllegalStateException("Can't load the client certificate", e);
            }
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new BadDoubleDeserializer()).create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(ApiService.class);
    }

    /** A service on baseUrl without a client certificate; mask is left from the callers' default arguments. */
    public static Object providePlacesApi(Context context, String baseUrl, int mask) {
        return createApiService(context, baseUrl, false, null, null);
    }

    /** Sends the request to the server of the soo.api.base setting, keeping its path and query. */
    private static okhttp3.Response toApiBase(Interceptor.Chain chain) throws java.io.IOException {
        String base = System.getProperty(API_BASE_PROPERTY, System.getenv("SOO_API_BASE"));
        Request request = chain.request();
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
