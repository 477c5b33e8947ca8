package app.home;

/**
 * Takes no arguments and only asks the articles fragment to show its added-to-cart dialog.
 */
public final class ReloadFragmentAction extends z8.k_2 implements y8.a_2 {
    public final ArticlesFragment fragment;

    public ReloadFragmentAction(ArticlesFragment articlesFragment) {
        super(0);
        this.fragment = articlesFragment;
    }

    @Override
    public final Object invoke() {
        int i = ArticlesFragment.REQUEST_CODE;
        this.fragment.showAddedToCartDialog();
        return o8.l_2.a;
    }
}
