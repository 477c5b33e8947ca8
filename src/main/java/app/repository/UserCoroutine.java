/*
 * Suspend lambda that loads one user from UserRepository's userDao by the captured userId, through
 * getUserByUuid. invoke casts its first argument to CoroutineScope, makes a new instance through
 * create and runs invokeSuspend with Unit; only the repository and the id carry over.
 */
package app.repository;

import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$getUser$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class UserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String userId;
    public final UserRepository this$0;

    public UserCoroutine(UserRepository userRepository, String str, Continuation<? super UserCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = userRepository;
        this.userId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new UserCoroutine(this.this$0, this.userId, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The DAO is queried on each run, after the resume value has passed
        // ViewFinder.throwOnFailure, and its result is returned with no check or mapping.
        return this.this$0.userDao.getUserByUuid(this.userId);
    }
}
