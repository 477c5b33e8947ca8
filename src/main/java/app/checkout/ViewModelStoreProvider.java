package app.checkout;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Asks the owner producer on every call. The owner must be a ViewModelStoreOwner, or the cast
 * fails.
 */
public final class ViewModelStoreProvider extends z8.k_2 implements y8.a_2 {

    public final y8.a_2 ownerProducer;

    public ViewModelStoreProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.ownerProducer = fragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
