package app.orders;

/**
 * Keep choice of the reorder prompt, calling reorderItems with false just as the empty-cart path
 * does.
 */
public final class KeepCartReorderLambda extends z8.k_2
  implements y8.a_2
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
        return o8.l_2.a;
    }
}
