/*
 * Keeps state for a suspended updateUser call, holding its view model. Resuming records the
 * result, marks the label, and calls saveUser with null as the second argument and this object as
 * the continuation, then returns saveUser's result unchanged.
 */
package app.checkout.info;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.braronia.app.checkout.info.InfoViewModel",
        f = "InfoViewModel.kt",
        l = 152,
        m = "updateUser"
)
public final class UpdateUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Set once at construction, whereas the profileViewModel field beside it is a separate slot
     * this class never assigns.
     */
    public final ProfileViewModel viewModel;
    public ProfileViewModel profileViewModel;

    public UpdateUserContinuation(ProfileViewModel profileViewModel, Continuation continuation) {
        super((Continuation)continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes through this continuation.
        this.label |= Integer.MIN_VALUE;
        return ProfileViewModel.saveUser(this.viewModel, null, (Continuation)this);
    }
}
