/*
 * Zero-argument Kotlin function that returns the fragment given to its constructor, so that
 * ViewModelStoreProvider can look up the store owner only when it is invoked.
 */
package com.braronia.app.user.signup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment;
   }
}
