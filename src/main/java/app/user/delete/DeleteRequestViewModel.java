/*
 * Holds account-deletion request state: a UserRepository for the call and one live data stream of
 * one-shot results, exposed under two names. The nested factory is how screens obtain it, building
 * a fresh repository from the application for each instance.
 */
package app.user.delete;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.event.Event;
import app.network.response.Resource2;
import app.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteRequestViewModel extends AppViewModel {
    public String currentInput;
    public final UserRepository repository;
    public final MutableLiveData<Event<Resource2<String>>> mutableResult;
    /**
     * Same object as mutableResult, declared without type arguments, so a value set on one is seen
     * through the other.
     */
    public final MutableLiveData result;

    public DeleteRequestViewModel(Application application, UserRepository userRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = userRepository;
        MutableLiveData<Event<Resource2<String>>> mutableLiveData = new MutableLiveData<>();
        this.mutableResult = mutableLiveData;
        this.result = mutableLiveData;
    }

    public static final class DeleteRequestViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;

        public DeleteRequestViewModelFactory(Application application) {
            this.application = application;
        }

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Accepts DeleteRequestViewModel or any supertype of it; any other requested class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(DeleteRequestViewModel.class)) {
                Application application = this.application;
                T viewModel = (T) new DeleteRequestViewModel(application, new UserRepository(application));
                return viewModel;
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
