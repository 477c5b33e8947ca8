/*
 * Biometric prompt callback that, on a successful authentication, builds a
 * BiometricDecryptCoroutine from the result, the stored ciphertext, the view model and the email;
 * the failure and error callbacks keep the base class behavior.
 */
package app.login;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.p0;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final LoginViewModel viewModel;
    public final byte[] ciphertext;
    public final String email;



    public BiometricAuthCallback(LoginViewModel viewModel, byte[] ciphertext, String email) {
        super();

        this.viewModel = viewModel;
        this.ciphertext = ciphertext;
        this.email = email;
    }
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)  {
        Intrinsics.checkNotNullParameter(result, "result");
        j5.b_2.t(p0.u(this.viewModel), null, 0, new BiometricDecryptCoroutine(result, this.ciphertext, this.viewModel, this.email, null), 3);

    }
}
