/*
 * Wraps a birthday string in a two-argument coroutine block whose body returns
 * DateHelper.isValidBirthday for that string. create copies the captured birthday into a fresh
 * instance bound to the new continuation, and invoke runs create and then invokeSuspend with Unit,
 * so each call gets its own instance holding the same birthday.
 */
package app.user.signup;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.format.DateHelper;

@DebugMetadata(
    c = "com.braronia.app.user.signup.SignUpViewModel$getSignupFormState$birthDayValid$1",
    f = "SignUpViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class BirthdayValidCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set once in the constructor and handed on by create; the check reads no other state.
    public final String birthday;

    public BirthdayValidCheck(String $birthday, Continuation<? super BirthdayValidCheck> $completion) {
        super(2, (Continuation) $completion);
        this.birthday = $birthday;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b4.a_2.Z($result);
        return DateHelper.isValidBirthday(this.birthday);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) (new BirthdayValidCheck(this.birthday, (Continuation) $completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BirthdayValidCheck) (Object) this.create((CoroutineScope) p1,
            (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
