/*
 * Suspend lambda that inserts one captured SavedCard through UserRepository's userDao.insertCard
 * and completes with Unit. Each invoke makes a new instance through create that holds the same
 * repository and card, then runs invokeSuspend with Unit.
 */
package app.repository;

import app.card.SavedCard;
import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$insert$9", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedCard $entity;
    public final UserRepository this$0;

    public InsertCoroutine(UserRepository userRepository, SavedCard savedCard, Continuation<? super InsertCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = userRepository;
        this.$entity = savedCard;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new InsertCoroutine(this.this$0, this.$entity, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The insert runs synchronously inside invokeSuspend. Any exception from insertCard
        // propagates to the coroutine that ran this lambda rather than being caught here.
        this.this$0.userDao.insertCard(this.$entity);
        // Unit is returned only after insertCard returns, so completion means the DAO call has
        // finished.
        return Unit.INSTANCE;
    }
}
