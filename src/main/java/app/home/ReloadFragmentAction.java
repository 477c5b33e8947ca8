/*
 * Zero-argument callback that, when invoked, has the held ArticlesFragment show its added-to-cart
 * dialog and then returns Unit.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadFragmentAction extends Lambda implements Function0 {
    public final ArticlesFragment fragment;

    public ReloadFragmentAction(ArticlesFragment articlesFragment) {
        // The arity given to Lambda is 0 to match Function0.
        super(0);
        this.fragment = articlesFragment;
    }

    @Override
    public final Object invoke() {
        int i = ArticlesFragment.REQUEST_CODE;
        this.fragment.showAddedToCartDialog();
        return Unit.INSTANCE;
    }
}
