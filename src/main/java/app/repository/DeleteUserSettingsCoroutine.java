/*
 * Suspendable body that removes a user record through the user DAO, keyed by the captured user's
 * uuid, and completes with Unit. The repository and the User are captured when it is built. create
 * makes a fresh copy for each start, and invoke runs that copy immediately.
 */
package app.repository;

import com.braronia.app.core.models.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$delete$4", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteUserSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final User $user;
    public final UserRepository this$0;

    public DeleteUserSettingsCoroutine(UserRepository userRepository, User user, Continuation<? super DeleteUserSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
        this.$user = user;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DeleteUserSettingsCoroutine(this.this$0, this.$user, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteUserSettingsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // Only the uuid reaches the DAO, so removal goes by key and not by the whole object. A
        // null user makes this line throw when the body runs.
        this.this$0.userDao.deleteUser(this.$user.getUuid());
        return Unit.INSTANCE;
    }
}
