/*
 * Zero-argument function that queries the order DAO for the orders of the captured location uuid
 * each time it is invoked, with nothing cached between calls.
 */
package app.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderLocalGetter extends Lambda implements Function0 {
    public final String $uuid;
    public final OrderRepository this$0;

    public OrderLocalGetter(OrderRepository orderRepository, String str) {
        super(0);
        this.this$0 = orderRepository;
        this.$uuid = str;
    }

    @Override
    public final Object invoke() {
        return this.this$0.orderDao.getOrdersByLocation(this.$uuid);
    }
}
