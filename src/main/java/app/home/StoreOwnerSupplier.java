package app.home;

/**
 * Calls the producer on each invoke and returns that owner's store. The producer must yield a
 * ViewModelStoreOwner, or the cast fails.
 */
public final class StoreOwnerSupplier extends z8.k_2 implements y8.a_2 {
    public final y8.a_2 ownerProducer;

    public StoreOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.ownerProducer = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        z8.j_2.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
