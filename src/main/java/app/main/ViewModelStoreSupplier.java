/*
 * A lazy supplier that returns the host activity's ViewModelStore instead of the fragment's own,
 * so the view models it resolves are shared across that activity.
 */
package app.main;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
  public final Fragment fragment;

  public ViewModelStoreSupplier(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // requireActivity throws if the fragment is detached, so invoke works only while it is
    // attached.
    ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
    z8.j_2.e(viewModelStore, "requireActivity().viewModelStore");
    return viewModelStore;
  }
}
