/*
 * Turns an owner producer into a view model store producer for the lazy view model in
 * SuccessOrderFragment.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProducer;

    public ViewModelStoreProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.ownerProducer = fragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        // The owner is requested on every call, and a producer result that is not a
        // ViewModelStoreOwner fails the cast.
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
