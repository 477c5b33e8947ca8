/*
 * A coroutine body that posts a ServiceFee made from the view model's order to mutableCart. The
 * fee name and amount come from the order, and a null fee amount becomes 0. There is no suspension
 * point, so one invokeSuspend call finishes the work.
 */
package app.orders;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.model.ServiceFee;
import com.braronia.app.core.models.OrderV2;

@DebugMetadata(c = "com.braronia.app.orders.OrderAmountsViewModel$getServiceFee$1", f = "OrderAmountsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ServiceFeeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OrderAmountsViewModel viewModel;
    public ServiceFeeCoroutine(OrderAmountsViewModel orderAmountsViewModel, Continuation<? super ServiceFeeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = orderAmountsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance for each run with the same view model. The scope argument is not
        // kept.
        return (Continuation<Unit>) (Continuation) new ServiceFeeCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs it straight away with Unit as the resumed value.
        return ((ServiceFeeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a_2.Z(obj);
        OrderAmountsViewModel viewModel = this.viewModel;
        OrderV2 order;
        Long serviceFee;
        // postValue lets this run on a thread other than the main thread. For example, a null
        // service fee posts ServiceFee(name, 0).
        viewModel.mutableCart.postValue(new ServiceFee((order = viewModel.order).getServiceFeeName(),
                (serviceFee = order.getServiceFee()) != null ? serviceFee.longValue() : 0L));
        return Unit.INSTANCE;
    }
}
