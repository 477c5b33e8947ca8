package app.modifiers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends z8.k_2 implements y8.a_2 {
    public final y8.a_2 ownerProducer;

    public ViewModelStoreProvider(FragmentOwnerProvider ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // Reads the store of the owner produced at call time. The owner must be a
        // ViewModelStoreOwner, or the cast throws.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        z8.j_2.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
