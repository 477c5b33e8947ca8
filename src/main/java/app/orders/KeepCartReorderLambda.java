/*
 * A no-argument Kotlin callback bound to one OrderDetailFragment; each invoke calls that
 * fragment's reorderItems with false and returns Unit, and OrderActionListener passes it to its
 * not-empty-cart dialog.
 */
package app.orders;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class KeepCartReorderLambda extends Lambda
  implements Function0
{

    public final OrderDetailFragment fragment;

    public KeepCartReorderLambda(OrderDetailFragment orderDetailfragment)
    {
        super(0);
        fragment = orderDetailfragment;
    }

    @Override
    public final Object invoke()
    {
        int i = OrderDetailFragment.DEFAULT_ARG;
        fragment.reorderItems(false);
        return Unit.INSTANCE;
    }
}
