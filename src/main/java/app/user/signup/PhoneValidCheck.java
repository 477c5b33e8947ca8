/*
 * A coroutine block that tests a captured phone string against Android's Patterns.PHONE and
 * returns false for null or empty input without running the pattern. create gives each call a
 * fresh instance carrying the same phone, and invoke runs create and then invokeSuspend with Unit.
 */
package app.user.signup;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.util.Patterns;

@DebugMetadata(
    c = "com.braronia.app.user.signup.SignUpViewModel$getSignupFormState$phoneValid$1",
    f = "SignUpViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class PhoneValidCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String phone;

    public PhoneValidCheck(String $phone, Continuation<? super PhoneValidCheck> $completion) {
        super(2, (Continuation) $completion);
        this.phone = $phone;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b4.a_2.Z($result);
        // matches() requires the whole string to fit the pattern, so any extra leading or trailing
        // text fails; the result is returned as a boxed Boolean.
        return this.phone == null
                || this.phone.length() == 0 ? false
            : Patterns.PHONE.matcher(this.phone).matches();
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) (new PhoneValidCheck(this.phone, (Continuation) $completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PhoneValidCheck) (Object) this.create((CoroutineScope) p1,
            (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
