package androidx.fragment.app;

import android.util.Patterns;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's helpers that its callers reach through this holder (the library functions that stood
 * in it are called by their own names).
 */
public final class p0 {
    private p0() {
    }

    // ---- library functions under R8's names (the callers stay as written) ----

    /** ViewModelKt.getViewModelScope */
    public static CoroutineScope u(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** createViewModelLazy, with the fragment's default creation extras */
    public static <VM extends ViewModel> Lazy<VM> l(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer,
                fragment::getDefaultViewModelCreationExtras, factoryProducer);
    }

    /** NavHostFragment.findNavController */
    public static NavController p(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    // ---- account forms (sign-up) ----

    /** An e-mail address in the usual form. */
    public static boolean w(String email) {
        return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
