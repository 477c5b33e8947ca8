/*
 * Loads the FAQ list from the stored app settings and exposes it as LiveData for the FAQ screen.
 * The constructor starts one load, and loadFaqs can be called again later to refresh the list.
 */
package app.faq;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;

import com.braronia.app.core.data.repository.StoreRepository;

import com.braronia.app.core.models.Faq;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import app.model.AppConfig;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class FaqsViewModel extends AppViewModel {
    /**
     * The same object as mutableFaqs, exposed under a second name.
     */
    public final MutableLiveData<List<Faq>> faqs;
    
    public final MutableLiveData<List<Faq>> mutableFaqs;
    
    public final StoreRepository repository;
    
    public FaqsViewModel(final Application application, final StoreRepository repository) {
        super(application);
        this.repository = repository;
        this.mutableFaqs = new MutableLiveData<List<Faq>>();
        this.faqs = this.mutableFaqs;

        loadFaqs();
    }

    /** The FAQ list of the stored app settings, read on the IO dispatcher (again when the settings sync). */
    public final void loadFaqs() {
        // The load runs in viewModelScope, so a pending load is cancelled when the view model is
        // cleared. postValue is needed because this block runs off the main thread. If the
        // settings are null, null is posted rather than an empty list.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            AppConfig settings = repository.getAppSettings();
            mutableFaqs.postValue(settings == null ? null : settings.getFaqs());
            return Unit.INSTANCE;
        });
    }

    
    @Override
    public final void onCleared() {
        super.onCleared();
    }

    public static final class Factory implements ViewModelProvider.Factory
    {
        public final Application app;
        
        public Factory(final Application app) {
            this.app = app;
        }
        
        @Override
        public final <T extends ViewModel> T create(final Class<T> clazz) {
            // Only FaqsViewModel or a supertype of it is accepted, and each created instance gets
            // its own new StoreRepository.
            if (clazz.isAssignableFrom(FaqsViewModel.class)) {
                return (T) new FaqsViewModel(this.app, new StoreRepository(this.app));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
