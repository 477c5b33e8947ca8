/*
 * Suspend lambda that gets a result from MerchantService.fetchMerchant. It passes the repository's
 * Context, the merchant_identifier string resource, a guest id and an InputStream captured at
 * construction. create passes the same $cStream object to every copy, so a stream read by one run
 * is the same stream a later run sees.
 */
package app.repository;

import android.content.Context;

import com.braronia.elpaisa.R;

import slider.pager.ViewFinder;
import app.network2.MerchantService;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$postGuestTlsCard$apiCertifService$1", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class GuestTlsCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed through unchanged to fetchMerchant; this class neither reads nor closes it.
    public final InputStream $cStream;
    public final String $guestId;
    public final UserRepository this$0;

    public GuestTlsCardCoroutine(UserRepository userRepository, String str, InputStream inputStream, Continuation<? super GuestTlsCardCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = userRepository;
        this.$guestId = str;
        this.$cStream = inputStream;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new GuestTlsCardCoroutine(this.this$0, this.$guestId, this.$cStream, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GuestTlsCardCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        MerchantService merchantService = MerchantService.INSTANCE;
        // context is used without a null check, so a repository with no context throws
        // NullPointerException at getString.
        Context context = this.this$0.context;
        String string = context.getString(R.string.merchant_identifier);
        // Throws with this message if the resource lookup yields null, before any call to
        // MerchantService.
        Intrinsics.checkNotNullExpressionValue(string, "app.getString(R.string.merchant_identifier)");
        merchantService.getClass();
        return MerchantService.fetchMerchant(context, string, this.$guestId, this.$cStream);
    }
}
