/*
 * Coroutine body that asks MerchantService.fetchMerchant for a result, using a certificate name,
 * its data stream and the merchant identifier from the app's string resources. The user repository
 * supplies the Context. create copies the repository, name and stream into a fresh instance, and
 * invoke runs it with Unit, so the coroutine's result is whatever fetchMerchant returns.
 */
package app.repository;

import android.content.Context;

import app.network2.MerchantService;
import slider.pager.ViewFinder;

import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$postUserTlsCard$apiCertifService$1", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class TlsCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String $certificateName;
    // This stream is handed to fetchMerchant as it is. Nothing in this class reads or closes it.
    public final InputStream $certificateStream;
    public final UserRepository this$0;

    public TlsCardCoroutine(UserRepository userRepository, String str, InputStream inputStream, Continuation<? super TlsCardCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
        this.$certificateName = str;
        this.$certificateStream = inputStream;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TlsCardCoroutine(this.this$0, this.$certificateName, this.$certificateStream, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TlsCardCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        MerchantService merchantService = MerchantService.INSTANCE;
        Context context = this.this$0.context;
        // The identifier is read from the repository's Context on every run, not captured at
        // construction.
        String string = context.getString(R.string.merchant_identifier);
        Intrinsics.checkNotNullExpressionValue(string, "app.getString(R.string.merchant_identifier)");
        merchantService.getClass();
        return MerchantService.fetchMerchant(context, string, this.$certificateName, this.$certificateStream);
    }
}
