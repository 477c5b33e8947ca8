/*
 * Gets the ViewModelStore from whatever the owner producer returns. The cast requires that object
 * to be a ViewModelStoreOwner; with FragmentOwnerProducer it is the fragment, so the store is the
 * fragment's own.
 */
package app.cards;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProducer(FragmentOwnerProducer fragmentOwnerProducer) {
        super(0);
        this.ownerProducer = fragmentOwnerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
