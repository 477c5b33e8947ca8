package app.login;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Holds the ciphertext and email until the prompt succeeds. Only success is overridden; other
 * outcomes keep the base behaviour.
 */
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
        // Decryption and login run in a coroutine rather than inside the callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BiometricDecryptCoroutine(result, this.ciphertext, this.viewModel, this.email, null));

    }
}
