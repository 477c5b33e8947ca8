/*
 * Saved-state view model factory bound to MainActivity. For each request it builds a
 * NotificationViewModel from the activity's Application, a new UserRepository over the activity,
 * and the SavedStateHandle the framework supplies.
 */
package com.braronia.app.main;

import android.app.Application;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.notifications.NotificationViewModel;

import org.jetbrains.annotations.NotNull;

import app.repository.UserRepository;

public final class MainViewModelFactory extends AbstractSavedStateViewModelFactory {

    @NotNull
    public final MainActivity activity;

    public MainViewModelFactory(@NotNull MainActivity activity) {
        // The activity acts as the SavedStateRegistryOwner; null means no default arguments seed
        // the handle.
        super(activity, null);
        this.activity = activity;
    }

    @NotNull
    public final <T extends ViewModel> T create(@NotNull String key, @NotNull Class<T> modelClass, @NotNull SavedStateHandle handle) {
        // key and modelClass are not consulted, so this factory serves only NotificationViewModel
        // requests, and each call creates its own UserRepository.
        Application application = activity.getApplication();
        UserRepository repository = new UserRepository(activity);
        return (T) new NotificationViewModel(application, repository, handle);
    }
}
