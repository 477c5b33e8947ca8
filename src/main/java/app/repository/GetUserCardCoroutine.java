/*
 * Suspendable body that looks up one saved card by uuid through the user DAO and returns the DAO's
 * result. The repository and the uuid are captured when the block is made. create rebuilds an
 * instance from them for each start, and invoke runs it immediately.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$getCard$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class GetUserCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $uuid;
    public final UserRepository this$0;

    public GetUserCardCoroutine(UserRepository userRepository, String str, Continuation<? super GetUserCardCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
        this.$uuid = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new GetUserCardCoroutine(this.this$0, this.$uuid, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetUserCardCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The lookup runs inside the body without suspending, and the DAO result passes through
        // unchanged.
        return this.this$0.userDao.getCardByUuid(this.$uuid);
    }
}
