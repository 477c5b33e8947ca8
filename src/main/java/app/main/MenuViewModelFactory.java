/*
 * A saved-state ViewModel factory for the more-menu fragment. It ignores the requested class and
 * builds a NotificationViewModel from the host activity's Application, a new UserRepository over
 * the fragment's context, and the SavedStateHandle the framework supplies.
 */
package app.main;


import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.notifications.NotificationViewModel;
import app.repository.UserRepository;

public final class MenuViewModelFactory extends AbstractSavedStateViewModelFactory {
  public final MoreMenuFragment fragment;

  public MenuViewModelFactory(MoreMenuFragment moreMenuFragment) {
    // The fragment is the saved-state owner, and with null default arguments the handle starts
    // only from saved state.
    super(moreMenuFragment, null);
    this.fragment = moreMenuFragment;
  }

  @Override
  public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
    z8.j_2.f(key, "key");
    z8.j_2.f(handle, "handle");

    Fragment fragment = this.fragment;
    Application application = fragment.requireActivity().getApplication();
    z8.j_2.e(application, "requireActivity().application");

    // requireActivity and requireContext throw IllegalStateException when the fragment is not
    // attached, so create must run while it is.
    Context context = fragment.requireContext();
    z8.j_2.e(context, "requireContext()");
    UserRepository userRepository = new UserRepository(context);

    return (T) new NotificationViewModel(application, userRepository, handle);
  }
}
