/*
 * Yields the ViewModelStore of whatever owner the producer returns, calling the producer on every
 * invocation. The producer's result must be a ViewModelStoreOwner, or the cast throws.
 * SelectAddressFragment passes it to createViewModelLazy together with FragmentOwnerProvider.
 */
package com.braronia.app.user.address.list;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Function0 ownerProducer;

  public ViewModelStoreProvider(FragmentOwnerProvider ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @Override
  public Object invoke() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }
}
