/*
 * Holds the rewards screen state: the user stream from UserRepository, read once at construction,
 * and a result LiveData of Event-wrapped pairs carrying a URL and a refresh flag. The nested
 * factory builds the view model with a new UserRepository for the given Application.
 */
package app.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.event.Event;
import app.repository.UserRepository;
import com.braronia.app.core.models.User;
import kotlin.Pair;
import org.jetbrains.annotations.NotNull;

public final class RewardsViewModel extends AppViewModel {

    public final UserRepository repository;

    public final LiveData<User> user;
    public final MutableLiveData<Event<Pair<String, Boolean>>> mutableResult;
    /**
     * Same object as mutableResult, kept under a second field that observers read.
     */
    public final MutableLiveData result;

    public RewardsViewModel(@NonNull Application app, UserRepository repository) {
        super(app);

        this.repository = repository;

        user = repository.observeUser();

        mutableResult = new MutableLiveData<>();
        result = mutableResult;
    }

    public static final class RewardsViewModelFactory implements ViewModelProvider.Factory {

        public final Application app;

        public RewardsViewModelFactory(Application app) {
            this.app = app;
        }

        @Override
        public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {

            T viewModel = null;

            // Accepts RewardsViewModel or any supertype such as ViewModel, because the check asks
            // whether modelClass is assignable from RewardsViewModel; any other class throws.
            if (modelClass.isAssignableFrom(RewardsViewModel.class)) {
                Application application = app;

                // A new repository is created for each view model this factory builds.
                UserRepository repository = new UserRepository(application);

                viewModel = modelClass.cast(new RewardsViewModel(
                        application,
                        repository));

            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }

            return viewModel;
        }
    }
}
