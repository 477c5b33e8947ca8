/*
 * Holds the state for a screen that works with an email and a code: the two strings it was created
 * with, a repository, and LiveData for a one-shot result carrying a User and for form state. The
 * public result and state fields are the same objects as the mutable ones, so posts to the mutable
 * fields reach their observers. The constructor rejects a null application, email or code. The
 * nested factory passes its stored email and code through together with a new UserRepository.
 */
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

import com.braronia.app.core.models.User;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOtpViewModel extends AppViewModel {
    public final String code;
    public final String email;
    public final MutableLiveData result;
    public final MutableLiveData state;
    public final UserRepository repository;
    public final MutableLiveData<Event<Resource2<User>>> mutableResult = new MutableLiveData();
    public final MutableLiveData<FormState> mutableState = new MutableLiveData();

    public VerifyOtpViewModel(Application application, UserRepository repository, String email, String code) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(code, "code");

        this.repository = repository;
        this.email = email;
        this.code = code;
        // Aliases, not copies, so observers of result and state receive whatever is posted to the
        // mutable fields.
        this.result = this.mutableResult;
        this.state = this.mutableState;

    }
    public static final class VerifyOtpViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;
        public final String code;
        public final String email;

        /**
         * Stores the values without checks, so a null email or code surfaces only when create
         * builds the view model.
         */
        public VerifyOtpViewModelFactory(Application application, String email, String code) {
            this.application = application;
            this.email = email;
            this.code = code;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // Only VerifyOtpViewModel or one of its supertypes is accepted; any other requested
            // class throws.
            if (cls.isAssignableFrom(VerifyOtpViewModel.class)) {
                Application application = this.application;
                return (T) new VerifyOtpViewModel(application, new UserRepository(application), this.email, this.code);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
