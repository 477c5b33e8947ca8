/*
 * Carries the suspension state of UserRepository.postGuestTlsCard. card and savedRepository hold
 * values kept across suspension, result takes the resume value and label holds the step.
 */
package app.repository;

import app.cards.TlsCard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository", f = "UserRepository.kt", l = {797, 801}, m = "postGuestTlsCard")
public final class PostGuestTlsCardContinuation extends ContinuationImpl {
    public TlsCard card;
    public Object result;
    public int label;
    public UserRepository savedRepository;
    public final UserRepository this$0;

    public PostGuestTlsCardContinuation(UserRepository userRepository, Continuation<? super PostGuestTlsCardContinuation> continuation2) {
        super((Continuation) continuation2);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set, so its lower bits keep the step. postGuestTlsCard is
        // re-entered with null for its three other arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postGuestTlsCard(null, null, null, this);
    }
}
