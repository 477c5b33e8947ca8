/*
 * Suspension state for UserRepository.postUserTlsCard. result takes the resume value and label
 * holds the step, while card (typed Object here) and savedRepository hold values across
 * suspension.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository", f = "UserRepository.kt", l = {756, 761, 767}, m = "postUserTlsCard")
public final class PostUserTlsCardContinuation extends ContinuationImpl {
    public Object card;
    public Object result;
    public int label;
    public UserRepository savedRepository;
    public final UserRepository this$0;

    public PostUserTlsCardContinuation(UserRepository userRepository, Continuation<? super PostUserTlsCardContinuation> continuation2) {
        super((Continuation) continuation2);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label intact before postUserTlsCard is
        // called again with nulls and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postUserTlsCard(null, null, null, this);
    }
}
