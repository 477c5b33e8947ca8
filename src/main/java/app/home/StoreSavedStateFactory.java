/*
 * Saved-state view model factory tied to an ArticlesFragment that, for any key and class, creates
 * a NotificationViewModel from the fragment's Application, a new UserRepository on its context,
 * and the supplied SavedStateHandle, as StoreFactory does for HomeFragment.
 */
package app.home;


import android.app.Application;
import android.content.Context;

import app.repository.UserRepository;
import app.notifications.NotificationViewModel;

public final class StoreSavedStateFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final ArticlesFragment fragment;

    public StoreSavedStateFactory(ArticlesFragment articlesFragment) {
        super(articlesFragment, null);
        this.fragment = articlesFragment;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(String str, Class<T> cls, androidx.lifecycle.SavedStateHandle handle) {
        z8.j_2.f(str, "key");
        z8.j_2.f(handle, "handle");
        // Both require calls throw IllegalStateException if the fragment is detached, so create
        // must run while it is attached.
        Application application = this.fragment.requireActivity().getApplication();
        z8.j_2.e(application, "requireActivity().application");
        Context requireContext = this.fragment.requireContext();
        z8.j_2.e(requireContext, "requireContext()");
        return (T) new NotificationViewModel(application, new UserRepository(requireContext), handle);
    }
}
