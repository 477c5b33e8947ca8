/*
 * A no-argument Kotlin callback bound to one OrderDetailFragment; each invoke calls
 * showItemsAddedDialog, which starts the add-to-cart coroutine and then shows the success dialog,
 * and returns Unit.
 */
package app.orders;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ItemsAddedDialogLambda extends Lambda
  implements Function0
{

    public final OrderDetailFragment fragment;

    public ItemsAddedDialogLambda(OrderDetailFragment orderDetailfragment)
    {
        super(0);
        fragment = orderDetailfragment;
    }

    @Override
    public final Object invoke()
    {
        int i = OrderDetailFragment.DEFAULT_ARG;
        fragment.showItemsAddedDialog();
        return Unit.INSTANCE;
    }
}
