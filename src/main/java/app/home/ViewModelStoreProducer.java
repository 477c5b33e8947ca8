/*
 * Function that calls the wrapped owner producer on every invoke and returns that owner's
 * ViewModelStore. The producer's result is cast to ViewModelStoreOwner, so it must return one.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

    public final Function0 ownerProducer;

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // Throws a NullPointerException naming the expression if the owner returned a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
    public ViewModelStoreProducer(final Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
