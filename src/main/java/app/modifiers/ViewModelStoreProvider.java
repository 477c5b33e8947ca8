/*
 * Produces a ViewModelStore on demand: each invoke calls ownerProducer, casts its result to
 * ViewModelStoreOwner and returns that owner's store. ProductDetailFragment builds it around a
 * FragmentOwnerProvider for itself, so ItemViewModel lives in that fragment's own store.
 */
package app.modifiers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(FragmentOwnerProvider ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        z8.j_2.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
