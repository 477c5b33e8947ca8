package app.orders;

/**
 * Dialog callback from showItemsAddedDialog that opens the cart through the fragment's view model.
 */
final class ShowItemsAddedLambda extends z8.k_2
  implements y8.a_2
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
        fragment.getViewModel().openCart();
        return o8.l_2.a;
    }
}
