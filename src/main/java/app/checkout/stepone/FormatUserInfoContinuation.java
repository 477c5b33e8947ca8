/*
 * Holds the state of StepOneViewModel.formatUserInfo while it is suspended: the view model, the
 * user, the last result and the label of the resume point. When the awaited value arrives,
 * invokeSuspend records it and calls formatUserInfo again with this object as its continuation.
 */
package app.checkout.stepone;

import com.braronia.app.core.models.User;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel", f = "StepOneViewModel.kt", l = 232, m = "formatUserInfo")
public final class FormatUserInfoContinuation extends ContinuationImpl {
    public StepOneViewModel viewModel;
    public User user;
    public Object result;
    public int label;
    public final StepOneViewModel outer;

    public FormatUserInfoContinuation(StepOneViewModel outer, Continuation<? super FormatUserInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // null is passed for the user argument on this resumed call; the user kept in this
        // object's field is what survives from before the suspension.
        return StepOneViewModel.formatUserInfo(this.outer, null, this);
    }
}
