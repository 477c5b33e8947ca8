package app.orders;

import app.model.ServiceFee;
import com.braronia.app.core.models.OrderV2;

/**
 * Publishes the order's service fee name and amount to mutableCart.
 */
@t8.e_2(c = "com.braronia.app.orders.OrderAmountsViewModel$getServiceFee$1", f = "OrderAmountsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ServiceFeeCoroutine extends t8.h_2 implements y8.p_2 {

    public final OrderAmountsViewModel viewModel;
    public ServiceFeeCoroutine(OrderAmountsViewModel orderAmountsViewModel, r8.d_2<? super ServiceFeeCoroutine> continuation) {
        super(2, (r8.d_2) continuation);
        this.viewModel = orderAmountsViewModel;
    }

    @Override
    public final r8.d_2<o8.l_2> create(Object obj, r8.d_2<?> continuation) {
        return (r8.d_2<o8.l_2>) (r8.d_2) new ServiceFeeCoroutine(this.viewModel, (r8.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a fresh instance built by create.
        return ((ServiceFeeCoroutine) (Object) create((h9.c0_2) obj, (r8.d_2) obj2)).invokeSuspend(o8.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a_2.Z(obj);
        OrderAmountsViewModel viewModel = this.viewModel;
        OrderV2 order;
        Long serviceFee;
        // A null service fee is posted as 0, so the name always comes with a number.
        viewModel.mutableCart.i(new ServiceFee((order = viewModel.order).getServiceFeeName(),
                (serviceFee = order.getServiceFee()) != null ? serviceFee.longValue() : 0L));
        return o8.l_2.a;
    }
}
