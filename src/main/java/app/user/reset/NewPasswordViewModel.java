package app.user.reset;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.event.Event;
import app.map.FormState;
import app.network.response.Resource2;
import app.repository.UserRepository;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordViewModel extends AppViewModel {
    public final UserRepository repository;
    public final MutableLiveData result;
    public final MutableLiveData status;
    public final MutableLiveData<Event<Resource2<Pair<String, String>>>> mutableResult = new MutableLiveData();
    public final MutableLiveData<FormState> mutableStatus = new MutableLiveData();

    public NewPasswordViewModel(Application application, UserRepository repository) {
        super(application);

        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = repository;

        // Aliases, not copies: result and mutableResult are one object, so a post to the mutable
        // field reaches observers of the public one.
        this.result = this.mutableResult;
        this.status = this.mutableStatus;

    }

    public static final class NewPasswordViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // Matches when the requested class is NewPasswordViewModel or one of its supertypes;
            // any other class throws.
            if (cls.isAssignableFrom(NewPasswordViewModel.class)) {
                Application application = this.application;
                return (T) new NewPasswordViewModel(application, new UserRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        public NewPasswordViewModelFactory(Application application) {
            this.application = application;
        }
    }
}
