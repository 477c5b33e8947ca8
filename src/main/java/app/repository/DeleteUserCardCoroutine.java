/*
 * Suspendable body that deletes one saved card through the user DAO and returns Unit. The
 * repository and the card are captured at construction. Each start goes through create, which
 * copies both into a new instance bound to the caller's continuation, before invokeSuspend runs
 * the deletion.
 */
package app.repository;

import app.card.SavedCard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$delete$6", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteUserCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedCard $card;
    public final UserRepository this$0;

    public DeleteUserCardCoroutine(UserRepository userRepository, SavedCard savedCard, Continuation<? super DeleteUserCardCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
        this.$card = savedCard;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DeleteUserCardCoroutine(this.this$0, this.$card, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the fresh instance at once, with Unit as the resumed value.
        return ((DeleteUserCardCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The captured card is handed to the DAO as it is, and the body finishes without
        // suspending.
        this.this$0.userDao.deleteCard(this.$card);
        return Unit.INSTANCE;
    }
}
