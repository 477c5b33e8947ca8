/*
 * Suspendable body that fetches one order by uuid from the order DAO and returns it as the block's
 * result. The repository and the uuid are captured at construction. create copies them into a new
 * instance for each start, and invoke runs that instance with Unit as the resumed value.
 */
package app.repository;

import com.braronia.app.core.models.OrderV2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.OrderRepository$getLocalOrder$2", f = "OrderRepository.kt", l = {}, m = "invokeSuspend")
public final class GetLocalOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $uuid;
    public final OrderRepository this$0;

    public GetLocalOrderCoroutine(OrderRepository orderRepository, String str, Continuation<? super GetLocalOrderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = orderRepository;
        this.$uuid = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new GetLocalOrderCoroutine(this.this$0, this.$uuid, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetLocalOrderCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // Whatever getOrder yields for the uuid is returned as is, with no mapping or check.
        OrderV2 order = this.this$0.orderDao.getOrder(this.$uuid);
        return order;
    }
}
