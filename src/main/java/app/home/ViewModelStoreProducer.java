package app.home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends z8.k_2 implements y8.a_2 {

    public final y8.a_2 ownerProducer;

    @Override
    public final Object invoke() {
        // The owner is resolved on each call, and the cast fails if the producer returns anything
        // that is not a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
    public ViewModelStoreProducer(final FragmentOwnerProducer ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
