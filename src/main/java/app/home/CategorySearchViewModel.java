/*
 * Keeps per-category search state on top of StoreViewModel and exposes liveCategoryItems as a
 * switchMap over a TripleMediator. Each value the mediator emits is passed to a SchedulerTask
 * built with this view model, the repository and the Application, and the LiveData it returns
 * becomes the current source of liveCategoryItems. The nested factory builds the view model with a
 * new StoreRepository.
 */
package app.home;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.Item;
import androidx.lifecycle.Transformations;
import app.format.TripleMediator;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import com.braronia.app.core.data.repository.StoreRepository;
import app.network.response.Resource2;
import transport.runtime.SchedulerTask;

import java.util.List;

/**
 * StoreViewModel for one category. liveCategoryItems combines refreshTrigger with the inherited
 * storeStatus and loading.
 */
public final class CategorySearchViewModel extends StoreViewModel {

    /**
     * One of the three sources given to the TripleMediator in the constructor, alongside the
     * inherited storeStatus and loading.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> refreshTrigger = new androidx.lifecycle.MutableLiveData<>();
    public LiveData<Resource2<Pair<List<Item>, Boolean>>> liveCategoryItems;
    /**
     * Starts as the shared empty Kotlin list rather than null, so code can iterate it before any
     * items have been assigned.
     */
    public List<? extends Item> items2 = EmptyList.INSTANCE;
    public Category category;
    public boolean autoLoad = true;

    public CategorySearchViewModel(Application app, StoreRepository repository) {
        super(app, repository);
        // This runs after super(), so the inherited storeStatus and loading already exist. Because
        // switchMap follows only the LiveData returned for the latest mediator value, results from
        // earlier values stop being forwarded.
        this.liveCategoryItems = Transformations.switchMap(
                new TripleMediator<>(refreshTrigger, storeStatus, loading),
                (kotlin.jvm.functions.Function1) new SchedulerTask(this, repository, app));
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        public final Application application;

        public ViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom is also true when StoreViewModel or ViewModel itself is requested,
            // because CategorySearchViewModel is a subtype of both. Any unrelated class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(CategorySearchViewModel.class)) {
                Application application = this.application;
                // Each create call builds a new StoreRepository from the stored Application.
                StoreRepository repository = new StoreRepository(application);
                return (T) new CategorySearchViewModel(application, repository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
