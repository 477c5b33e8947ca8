/*
 * A no-argument Kotlin callback bound to one OrderDetailFragment; each invoke asks the fragment's
 * view model to show the cart and returns Unit, and showItemsAddedDialog uses it as its dialog
 * callback.
 */
package app.orders;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class ShowItemsAddedLambda extends Lambda
  implements Function0
{

    public final OrderDetailFragment fragment;

    public ShowItemsAddedLambda(OrderDetailFragment orderDetailfragment)
    {
        super(0);
        fragment = orderDetailfragment;
    }

    @Override
    public final Object invoke()
    {
        int i = OrderDetailFragment.DEFAULT_ARG;
        fragment.getViewModel().showCart();
        return Unit.INSTANCE;
    }
}
