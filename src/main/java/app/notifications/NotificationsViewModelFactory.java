/*
 * Same construction as NotificationsFactory but for a plain Fragment. Each create call takes the
 * application from the fragment's activity and builds a fresh UserRepository on the fragment's
 * context. It passes both, with the SavedStateHandle, into a new NotificationViewModel.
 */
package app.notifications;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;

import app.repository.UserRepository;

public final class NotificationsViewModelFactory extends AbstractSavedStateViewModelFactory {

        public final Fragment fragment;

        public NotificationsViewModelFactory(Fragment fragment) {
            // A null second argument means the SavedStateHandle starts without default arguments.
            super(fragment, null);
            this.fragment = fragment;
        }

        @Override
        protected final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
            Application application = fragment.requireActivity().getApplication();
            Context context = fragment.requireContext();
            UserRepository repository = new UserRepository(context);
            return (T) new NotificationViewModel(application, repository, handle);
        }
    }
