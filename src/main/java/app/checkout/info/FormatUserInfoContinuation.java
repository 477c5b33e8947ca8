/*
 * Keeps the locals of a suspended user-info formatting call across resumptions: the resumed
 * result, a label, and saved values such as the user and an info string. On resumption
 * invokeSuspend records the result, marks the label, then calls loadVerifiedPhone on the captured
 * view model and returns Unit.
 */
package app.checkout.info;

import com.braronia.app.core.models.User;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.braronia.app.checkout.info.InfoViewModel",
        f = "InfoViewModel.kt",
        l = {78, 79, 81},
        m = "formatUserInfo"
)
public final class FormatUserInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileViewModel viewModel;
    public ProfileViewModel profileViewModel;
    public String userInfo;
    public User user;
    public ProfileViewModel targetViewModel;

    public FormatUserInfoContinuation(ProfileViewModel profileViewModel, Continuation continuation) {
        super((Continuation)continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes through this continuation.
        this.label |= Integer.MIN_VALUE;
        // Any return value of loadVerifiedPhone is dropped, and the caller always gets Unit.
        this.viewModel.loadVerifiedPhone();
        return kotlin.Unit.INSTANCE;
    }
}
