/*
 * Holds the local state of the sign-up form state computation while it is suspended: the seven
 * inputs, three int validity results, the password result and the resume label. Its invokeSuspend
 * stores the resumed result, sets the high bit of label, and calls getSignupFormState again,
 * passing null inputs and this continuation in their place.
 */
package app.user.signup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(
    c = "com.braronia.app.user.signup.SignUpViewModel",
    f = "SignUpViewModel.kt",
    l = {133, 134},
    m = "getSignupFormState"
)
public final class SignupFormStateContinuation extends ContinuationImpl {
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String birthday;
    public String password;
    public String rePassword;
    public int firstNameValid;
    public int lastNameValid;
    public int emailValid;
    public boolean passwordValid;
    /* synthetic */ public Object result;
    public int label;
    public final SignUpViewModel viewModel;

    public SignupFormStateContinuation(SignUpViewModel $viewModel,
                                       Continuation<? super SignupFormStateContinuation> $completion) {
        super((Continuation) $completion);
        this.viewModel = $viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return SignUpViewModel.getSignupFormState(this.viewModel, null, null,
            null, null, null, null, null, this);
    }
}
