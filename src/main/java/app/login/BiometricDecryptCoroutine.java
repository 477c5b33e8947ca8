/*
 * Suspend lambda that turns a successful biometric result into a password login. invoke builds a
 * fresh copy bound to the given continuation and runs invokeSuspend once. That step takes the
 * Cipher carried by the prompt's CryptoObject, decrypts the ciphertext and passes the email and
 * the recovered password to LoginViewModel.login; if no cipher came back, it posts a decryption
 * error to the default-user LiveData instead.
 */
package app.login;

import androidx.biometric.BiometricPrompt;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

import app.network.response.Resource2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.user.login.LoginViewModel$authenticate$1$onAuthenticationSucceeded$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class BiometricDecryptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BiometricPrompt.AuthenticationResult result;
    public final byte[] ciphertext;
    public final LoginViewModel viewModel;
    public final String email;

    public BiometricDecryptCoroutine(BiometricPrompt.AuthenticationResult result, byte[] ciphertext, LoginViewModel viewModel, String email, Continuation<? super BiometricDecryptCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.result = result;
        this.ciphertext = ciphertext;
        this.viewModel = viewModel;
        this.email = email;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((BiometricDecryptCoroutine) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Copies the captured fields into a new instance, so each invocation has its own state.
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BiometricDecryptCoroutine(this.result, this.ciphertext, this.viewModel, this.email, (Continuation) continuation);
    }


    public final Object invokeSuspend(Object previousResult) {
        try {
            ViewFinder.throwOnFailure(previousResult);

            BiometricPrompt.CryptoObject cryptoObject = this.result.getCryptoObject();
            Cipher cipher = null;
            // A missing CryptoObject, or one without a Cipher, leads to the error branch; for
            // example, a prompt shown without a crypto object yields null here and login is never
            // called.
            if (cryptoObject != null) {
                cipher = cryptoObject.getCipher();
            }

            if (cipher != null) {
                // doFinal may throw checked crypto exceptions; the catch below passes them on
                // unchanged through rethrow.
                byte[] plaintext = cipher.doFinal((byte[]) this.ciphertext);
                // Decoding replaces malformed UTF-8 sequences instead of throwing.
                String password = new String(plaintext, Charset.forName("UTF-8"));
                this.viewModel.login(email, password);
            } else {
                this.viewModel.getDefaultUser().postValue(Resource2.errorMessage(viewModel.getContext().getString(com.braronia.elpaisa.R.string.error_decrypt_data)));
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from the cipher) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
