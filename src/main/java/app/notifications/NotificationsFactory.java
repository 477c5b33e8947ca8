/*
 * Builds the NotificationViewModel for a FragmentObserver, supplying the application, a new
 * UserRepository and the SavedStateHandle that the base factory creates for the fragment's saved
 * state.
 */
package app.notifications;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.repository.UserRepository;

public final class NotificationsFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

        public final FragmentObserver fragment;

        public NotificationsFactory(FragmentObserver fragment) {
            super(fragment, null);
            this.fragment = fragment;
        }

        @Override
        public final <T extends ViewModel> T create(String key, Class<T> modelClass, androidx.lifecycle.SavedStateHandle handle) {
            // requireActivity and requireContext throw unless the fragment is attached, so create
            // must only run while it is.
            Application application = fragment.requireActivity().getApplication();
            Context context = fragment.requireContext();
            UserRepository repository = new UserRepository(context);
            return (T) new NotificationViewModel(application, repository, handle);
        }
    }
