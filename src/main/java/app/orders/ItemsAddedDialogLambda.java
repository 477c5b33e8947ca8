package app.orders;

/**
 * Callback that shows the items-added dialog on the fragment it was built with.
 */
public final class ItemsAddedDialogLambda extends z8.k_2
  implements y8.a_2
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
        return o8.l_2.a;
    }
}
