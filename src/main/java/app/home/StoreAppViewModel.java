/*
 * View model built on AppViewModel, together with the factory that creates it. The nested factory
 * builds each instance from its stored Application plus a new StoreRepository for that
 * application, and rejects requests for any class it cannot supply.
 */
package app.home;


import android.app.Application;

import app.base.AppViewModel;
import com.braronia.app.core.data.repository.StoreRepository;

public final class StoreAppViewModel extends AppViewModel {

    public static final class AppViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        public final Application application;

        public AppViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
            // isAssignableFrom passes when the requested class is StoreAppViewModel or one of its
            // supertypes, so a request for ViewModel itself also gets a StoreAppViewModel.
            if (cls.isAssignableFrom(StoreAppViewModel.class)) {
                Application application = this.application;
                return (T) new StoreAppViewModel(application, new StoreRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public StoreAppViewModel(Application application, StoreRepository storeRepository) {
        super(application);
        z8.j_2.f(application, "app");
        // The repository parameter is only checked, like the application above.
        z8.j_2.f(storeRepository, "repository");
    }
}
