/*
 * Returns the wrapped fragment itself. SelectAddressFragment passes it to ViewModelStoreProvider,
 * so the view model lives in that fragment's own store.
 */
package com.braronia.app.user.address.list;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  public FragmentOwnerProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    return fragment;
  }
}
