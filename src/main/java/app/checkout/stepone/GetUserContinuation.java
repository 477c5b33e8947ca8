/*
 * Keeps the state of StepOneViewModel.getUser across its suspension: the users seen so far, the
 * latest result and the resume label. invokeSuspend stores the incoming result and calls getUser
 * again with this object, so it continues from the recorded label.
 */
package app.checkout.stepone;

import com.braronia.app.core.models.User;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel", f = "StepOneViewModel.kt", l = {538}, m = "getUser")
public final class GetUserContinuation extends ContinuationImpl {
    // updatedUser and user are kept here because local variables do not survive a suspension;
    // getUser reads them back when it resumes.
    public User updatedUser;
    public User user;
    public Object result;
    public int label;
    public final StepOneViewModel viewModel;

    public GetUserContinuation(StepOneViewModel stepOneViewModel, Continuation<? super GetUserContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = stepOneViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return StepOneViewModel.getUser(this.viewModel, this);
    }
}
