/*
 * Deferred action that, when invoked, starts enableBiometricContinuation on the login view model
 * for a user and the given password. It passes an OpenAccountsAction to run on success.
 */
package app.login;


import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LoginWithPasswordAction extends Lambda implements Function0 {
    public final LoginFragment fragment;
    public final User user;
    public final String password;

    public LoginWithPasswordAction(LoginFragment fragment, User user, String password) {
        super(0);
        this.fragment = fragment;
        this.user = user;
        this.password=password;
    }

    public final Object invoke() {
        int requestCode = LoginFragment.REQUEST_CODE;
        LoginViewModel viewModel = this.fragment.getLoginViewModel();
        OpenAccountsAction onSuccess = (new OpenAccountsAction(this.fragment));
        User user = this.user;
        // A null user or password throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(this.password, "password");
        // Launched in the view model's scope, so the work outlives the fragment's view; invoke
        // returns Unit right away without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EnableBiometricContinuationKt.enableBiometricContinuation(viewModel, user, this.password, onSuccess, continuation));
        return Unit.INSTANCE;
    }
}
