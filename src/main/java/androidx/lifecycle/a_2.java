/*
 * Abstract view model factory that gives each new view model a saved-state handle. create checks
 * that the class has a canonical name. c then builds a handle controller from the registry,
 * lifecycle and default arguments, and the subclass's d builds the model from the key, class and
 * handle.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public abstract class a_2 extends ViewModelProvider.OnRequeryFactory implements ViewModelProvider.Factory {
    public final Lifecycle b;
    public final SavedStateRegistry a;
    public final Bundle c;

    public abstract <T extends ViewModel> T d(String str, Class<T> cls, SavedStateHandle savedStateHandle);

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        String canonicalName = cls.getCanonicalName();
        if (canonicalName != null) {
            return (T) c(cls, canonicalName);
        }
        // Local and anonymous classes have no canonical name, so they cannot supply the key.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public final ViewModel c(Class cls, String str) {
        SavedStateHandleController controller = LegacySavedStateHandleController.create(this.a, this.b, str, this.c);
        ViewModel create = d(str, cls, controller.getHandle());
        // Registering the controller as a closeable ties its cleanup to the view model being
        // cleared.
        create.addCloseable("androidx.lifecycle.savedstate.vm.tag", controller);
        return create;
    }

    @Override
    public final void onRequery(ViewModel viewModel) {
        LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, this.a, this.b);
    }

    public a_2(SavedStateRegistryOwner savedStateRegistryOwner) {
        this.a = savedStateRegistryOwner.getSavedStateRegistry();
        this.b = savedStateRegistryOwner.getLifecycle();
        // No default arguments are passed to the handle controller.
        this.c = null;
    }
}
