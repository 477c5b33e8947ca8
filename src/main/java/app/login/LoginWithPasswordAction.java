package app.login;

import androidx.fragment.app.p0;

import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Captures a user and password. Invoking it starts EnableBiometricContinuation with an
 * OpenAccountsAction to run on success.
 */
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
        // user and password are checked only at invoke time, not in the constructor, so a null
        // fails here.
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(this.password, "password");
        j5.b_2.t(p0.u(viewModel), null, 0, new EnableBiometricContinuation(viewModel, user, this.password, onSuccess, null), 3);
        return Unit.INSTANCE;
    }
}
