/*
 * Suspendable body whose result is the user DAO's default user, returned unchanged as the value of
 * the block. The constructor captures only the repository. create builds a new instance for each
 * start, and invoke runs it at once.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$getDefaultUser$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class GetDefaultUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserRepository this$0;

    public GetDefaultUserCoroutine(UserRepository userRepository, Continuation<? super GetDefaultUserCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new GetDefaultUserCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetDefaultUserCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The DAO is queried inside the body with no suspension point, and whatever it returns
        // becomes the block's result.
        return this.this$0.userDao.getDefaultUser();
    }
}
