/*
 * Builds an ApiService for one merchant through CoroutineLauncher. Its base URL is a fixed prefix
 * followed by the merchant ID and a trailing slash, and it passes along the certificate password
 * and stream.
 */
package app.network2;

import android.content.Context;

import app.coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

public final class MerchantService {
    public static final MerchantService INSTANCE = new MerchantService();

    public static ApiService fetchMerchant(Context context, String merchantId, String certifPass, InputStream stream) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(certifPass, "certifPass");
        // The trailing slash matters, because Retrofit resolves relative endpoint paths against
        // this base URL.
        return (ApiService) CoroutineLauncher.createApiService(context, "https://api-v2.shop.example/v2/group-merchants/" + merchantId + "/", true, certifPass, stream);
    }
}
