/*
 * Suspendable body that asks the user DAO to clear the active default for one uuid, then finishes
 * with Unit. The constructor captures the repository and the uuid. create rebuilds an instance
 * from those two values for each start, and invokeSuspend does the work.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$clearOldActiveDefaultUser$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class ClearOldActiveDefaultUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $uuid;
    public final UserRepository this$0;

    public ClearOldActiveDefaultUserCoroutine(UserRepository userRepository, String str, Continuation<? super ClearOldActiveDefaultUserCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
        this.$uuid = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ClearOldActiveDefaultUserCoroutine(this.this$0, this.$uuid, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the block by building a fresh instance and running its body at once, with Unit as
        // the resumed value.
        return ((ClearOldActiveDefaultUserCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The DAO call runs inside the body with no suspension point, so the block completes in
        // one pass on whatever dispatcher started it.
        this.this$0.userDao.clearActiveDefault(this.$uuid);
        return Unit.INSTANCE;
    }
}
