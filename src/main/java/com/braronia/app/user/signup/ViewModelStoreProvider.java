/*
 * Returns the ViewModelStore of whatever owner the wrapped supplier yields, fetching the owner
 * again on each invoke. The supplied object must implement ViewModelStoreOwner, or the cast throws
 * ClassCastException.
 */
package com.braronia.app.user.signup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final Function0 provider;

   public ViewModelStoreProvider(FragmentProvider provider) {
      super(0);
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.provider.invoke()).getViewModelStore();
      return viewModelStore;
   }
}
