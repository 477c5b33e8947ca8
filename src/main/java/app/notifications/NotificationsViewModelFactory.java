package app.notifications;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q0_2;

import app.repository.UserRepository;

/**
 * Same construction as NotificationsFactory, but for a NotificationsFragment host. Each call
 * builds its own UserRepository.
 */
public final class NotificationsViewModelFactory extends androidx.lifecycle.a_2 {

        public final NotificationsFragment fragment;

        public NotificationsViewModelFactory(NotificationsFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final <T extends ViewModel> T d(String key, Class<T> modelClass, q0_2 handle) {
            // requireActivity and requireContext throw while the fragment is detached, so this
            // must run only while it is attached.
            Application application = fragment.requireActivity().getApplication();
            Context context = fragment.requireContext();
            UserRepository repository = new UserRepository(context);
            // The returned type is always NotificationViewModel, whatever modelClass asks for.
            return (T) new NotificationViewModel(application, repository, handle);
        }
    }
