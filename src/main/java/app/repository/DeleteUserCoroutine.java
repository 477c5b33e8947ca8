/*
 * Suspendable body that deletes one Address through the user DAO's deleteAddress and completes
 * with Unit. The repository and the address are captured at construction. create copies them into
 * a new instance for every start, so each run works on its own copy of those references.
 */
package app.repository;

import com.braronia.app.core.models.Address;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$delete$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Address $address;
    public final UserRepository this$0;

    public DeleteUserCoroutine(UserRepository userRepository, Address address, Continuation<? super DeleteUserCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userRepository;
        this.$address = address;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DeleteUserCoroutine(this.this$0, this.$address, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds that new instance and runs its body right away, with Unit as the resumed value.
        return ((DeleteUserCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // Deletes by passing the whole Address object, and the block finishes without any
        // suspension.
        this.this$0.userDao.deleteAddress(this.$address);
        return Unit.INSTANCE;
    }
}
