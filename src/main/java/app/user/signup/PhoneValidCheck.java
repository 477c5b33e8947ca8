package app.user.signup;

import android.util.Patterns;

@t8.e_2(
    c = "com.braronia.app.user.signup.SignUpViewModel$getSignupFormState$phoneValid$1",
    f = "SignUpViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class PhoneValidCheck extends t8.h_2 implements y8.p_2 {
    public final String phone;

    public PhoneValidCheck(String $phone, r8.d_2<? super PhoneValidCheck> $completion) {
        super(2, (r8.d_2) $completion);
        this.phone = $phone;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b4.a_2.Z($result);
        // Null or empty is false without running the pattern; otherwise the whole string must
        // match Patterns.PHONE, e.g. "123-4567" matches and "abc" does not.
        return this.phone == null
                || this.phone.length() == 0 ? false
            : Patterns.PHONE.matcher(this.phone).matches();
    }

    @Override
    public final r8.d_2<o8.l_2> create(Object value, r8.d_2<?> $completion) {
        // Only the phone is copied, so every invocation checks the same captured string with fresh
        // coroutine state.
        return (r8.d_2<o8.l_2>) (r8.d_2) (new PhoneValidCheck(this.phone, (r8.d_2) $completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PhoneValidCheck) (Object) this.create((h9.c0_2) p1,
            (r8.d_2) p2)).invokeSuspend(o8.l_2.a);
    }
}
