package app.user.signup;

import app.format.DateHelper;

@t8.e_2(
    c = "com.braronia.app.user.signup.SignUpViewModel$getSignupFormState$birthDayValid$1",
    f = "SignUpViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class BirthdayValidCheck extends t8.h_2 implements y8.p_2 {
    // Validated as a suspend block; the result of DateHelper.isValidBirthday is returned boxed.
    public final String birthday;

    public BirthdayValidCheck(String $birthday, r8.d_2<? super BirthdayValidCheck> $completion) {
        super(2, (r8.d_2) $completion);
        this.birthday = $birthday;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b4.a_2.Z($result);
        return DateHelper.isValidBirthday(this.birthday);
    }

    @Override
    public final r8.d_2<o8.l_2> create(Object value, r8.d_2<?> $completion) {
        // Only the birthday is copied, so every invocation checks the same captured string with
        // fresh coroutine state.
        return (r8.d_2<o8.l_2>) (r8.d_2) (new BirthdayValidCheck(this.birthday, (r8.d_2) $completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BirthdayValidCheck) (Object) this.create((h9.c0_2) p1,
            (r8.d_2) p2)).invokeSuspend(o8.l_2.a);
    }
}
