package app.modifiers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import app.model.ItemDetail;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Success step of adding an item to the cart. It launches AddItemCoroutine in the item view
 * model's scope, then navigates up at once without waiting for the add to finish.
 */
public final class AddToCartAction extends Lambda implements Function0 {
    public final ProductDetailFragment fragment;
    public final ItemDetail item;

    @Override
    public final Object invoke() {
        int i = ProductDetailFragment.NO_FLAGS;
        ProductDetailFragment productDetailFragment = fragment;
        ItemViewModel itemViewModel = productDetailFragment.getItemViewModel();
        final ItemDetail itemDetail = item;
        BuildersKt.launch(ViewModelKt.getViewModelScope(itemViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddItemCoroutine(itemViewModel, itemDetail, null));
        productDetailFragment.navigateUp();
        return Unit.INSTANCE;
    }

    public AddToCartAction(ProductDetailFragment productDetailFragment, ItemDetail itemDetail) {
        super(0);
        this.fragment = productDetailFragment;
        this.item = itemDetail;
    }
}
