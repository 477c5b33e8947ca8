/*
 * Supplies the ViewModelStore of whatever owner FragmentSupplier returns, serving as the store
 * producer of a view model lazy.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class StoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public StoreOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.ownerProducer = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        // The cast requires the produced object to be a ViewModelStoreOwner, which a Fragment is.
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        z8.j_2.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
