/*
 * Resumption state for UserRepository.getDiscountedItems. On resume, invokeSuspend stores the
 * resumed value and calls getDiscountedItems again with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository", f = "UserRepository.kt", l = 1072, m = "getDiscountedItems")
public final class GetDiscountedItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserRepository this$0;

    public GetDiscountedItemsContinuation(UserRepository userRepository, Continuation<? super GetDiscountedItemsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resumption. For example, a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDiscountedItems(this);
    }
}
