/*
 * Holds the suspension state for UserRepository.getDiscounts. result stores the value it is
 * resumed with, label stores its step, and invokeSuspend hands this object back to getDiscounts.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository", f = "UserRepository.kt", l = {1068}, m = "getDiscounts")
public final class GetDiscountsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserRepository this$0;

    public GetDiscountsContinuation(UserRepository userRepository, Continuation<? super GetDiscountsContinuation> continuation2) {
        super((Continuation) continuation2);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit of label and leaves its lower 31
        // bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDiscounts(this);
    }
}
