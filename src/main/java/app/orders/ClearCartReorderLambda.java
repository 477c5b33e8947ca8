package app.orders;

/**
 * Clear choice of the reorder prompt, and the only caller shown that passes true to reorderItems.
 */
public final class ClearCartReorderLambda extends z8.k_2
  implements y8.a_2
{

    public final OrderDetailFragment fragment;

    public ClearCartReorderLambda(OrderDetailFragment orderDetailfragment)
    {
        super(0);
        fragment = orderDetailfragment;
    }

    @Override
    public final Object invoke()
    {
        int i = OrderDetailFragment.DEFAULT_ARG;
        fragment.reorderItems(true);
        return o8.l_2.a;
    }
}
