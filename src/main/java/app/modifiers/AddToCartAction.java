/*
 * A no-argument callback that, when invoked, passes j5.b_2.t a lambda running
 * AddItemCoroutineKt.addItem with the fragment's ItemViewModel and the captured item, then calls
 * navigateUp on the fragment and returns Unit. ProductDetailFragment.loadImage builds one per item
 * and hands it to SuccessAddItemJob as its last argument.
 */
package app.modifiers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.p0;

import app.model.ItemDetail;

public final class AddToCartAction extends Lambda implements Function0 {
    public final ProductDetailFragment fragment;
    public final ItemDetail item;

    @Override
    public final Object invoke() {
        int i = ProductDetailFragment.NO_FLAGS;
        ProductDetailFragment productDetailFragment = fragment;
        ItemViewModel itemViewModel = productDetailFragment.getItemViewModel();
        final ItemDetail itemDetail = item;
        j5.b_2.t(p0.u(itemViewModel), null, 0, (scope, continuation) -> AddItemCoroutineKt.addItem(itemViewModel, itemDetail, (kotlin.coroutines.Continuation) continuation), 3);
        productDetailFragment.navigateUp();
        return Unit.INSTANCE;
    }

    public AddToCartAction(ProductDetailFragment productDetailFragment, ItemDetail itemDetail) {
        super(0);
        this.fragment = productDetailFragment;
        this.item = itemDetail;
    }
}
