/*
 * Suspend lambda that reads a user's saved login data from "secret_shared_prefs" and parses it
 * with Gson into an EncryptedMessage. The preference key is "encrypted_login_data_" followed by
 * userId. It returns null when the key is absent or when parsing the stored text throws.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import logging.Logger;
import slider.pager.ViewFinder;
import app.security.EncryptedMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$getLoginInfo$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class LoginInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String userId;
    public final UserRepository this$0;

    public LoginInfoCoroutine(UserRepository userRepository, String str, Continuation<? super LoginInfoCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = userRepository;
        this.userId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new LoginInfoCoroutine(this.this$0, this.userId, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginInfoCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        UserRepository userRepository = this.this$0;
        Context context = userRepository.context;
        // If the repository's context or userId is null, these checks throw before preferences are
        // opened.
        Intrinsics.checkNotNullParameter(context, "context");
        String str = this.userId;
        Intrinsics.checkNotNullParameter(str, "userId");
        SharedPreferences sharedPreferences = context.getSharedPreferences("secret_shared_prefs", 0);
        // Example: userId "42" reads the key "encrypted_login_data_42"; a missing key yields null
        // and parsing is skipped.
        String string = sharedPreferences != null ? sharedPreferences.getString("encrypted_login_data_".concat(str), null) : null;
        EncryptedMessage encryptedMessage = null;
        if (string != null) {
            try {
                encryptedMessage = new Gson().fromJson(string, EncryptedMessage.class);
            } catch (Exception e) {
                // Any exception from parsing is logged and swallowed, leaving encryptedMessage
                // null, so malformed stored data gives null instead of failing the coroutine.
                Logger.logException(e);
            }
        }
        return encryptedMessage;
    }
}
