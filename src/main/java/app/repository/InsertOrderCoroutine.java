/*
 * Suspendable body that stores an order through the order DAO. Before inserting, it looks for an
 * order already stored under the same uuid and, if one exists, copies that order's location id
 * onto the incoming one. The repository and the order are captured at construction, and create
 * copies them for each start.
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

@DebugMetadata(c = "com.braronia.app.core.data.repository.OrderRepository$insert$2", f = "OrderRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderV2 $order;
    public final OrderRepository this$0;

    public InsertOrderCoroutine(OrderRepository orderRepository, OrderV2 orderV2, Continuation<? super InsertOrderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = orderRepository;
        this.$order = orderV2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new InsertOrderCoroutine(this.this$0, this.$order, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertOrderCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        OrderV2 order = this.this$0.orderDao.getOrder(this.$order.getUuid());
        // This keeps the first stored location. For example, with order A already stored with
        // location L1, an A arriving with L2 is inserted with L1. The captured order object itself
        // is changed.
        if (order != null) {
            this.$order.setLocationId(order.getLocationId());
        }
        // Inserts the order whether or not an older copy was found.
        this.this$0.orderDao.insertOrder(this.$order);
        return Unit.INSTANCE;
    }
}
