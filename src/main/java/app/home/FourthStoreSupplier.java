/*
 * Function0 that asks its owner producer for the owner each time it runs and returns that owner's
 * ViewModelStore. The owner is cast to ViewModelStoreOwner, so the producer must yield one, and a
 * null store makes Intrinsics throw.
 */
package app.home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FourthStoreSupplier extends Lambda implements Function0 {

    public final Function0 ownerProducer;

    public FourthStoreSupplier(FourthOwnerSupplier fourthOwner) {
        super(0);
        this.ownerProducer = fourthOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
