/*
 * Saved-state view model factory tied to a HomeFragment: whatever key or class is asked for,
 * create returns a NotificationViewModel built from the fragment's Application, a new
 * UserRepository on the fragment's context, and the SavedStateHandle the base class supplies.
 */
package app.home;


import android.app.Application;
import android.content.Context;

import app.notifications.NotificationViewModel;
import app.repository.UserRepository;

public final class StoreFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final HomeFragment fragment;

    public StoreFactory(HomeFragment homeFragment) {
        super(homeFragment, null);
        this.fragment = homeFragment;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(String str, Class<T> cls, androidx.lifecycle.SavedStateHandle handle) {
        z8.j_2.f(str, "key");
        z8.j_2.f(handle, "handle");
        // requireActivity and requireContext throw IllegalStateException when the fragment is not
        // attached, so create must run while it is.
        Application application = this.fragment.requireActivity().getApplication();
        z8.j_2.e(application, "requireActivity().application");
        Context requireContext = this.fragment.requireContext();
        z8.j_2.e(requireContext, "requireContext()");
        return (T) new NotificationViewModel(application, new UserRepository(requireContext), handle);
    }
}
