package app.core.paging;

import androidx.paging.PagingState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.paging.NotificationsRemoteMediator", f = "NotificationsRemoteMediator.kt", l = {51, 102, 77}, m = "load")
public final class NotificationsLoadContinuation extends ContinuationImpl {
    public Object L$0;
    public PagingState L$1;
    public Integer L$2;
    public Object result;
    public int label;
    public final NotificationsRemoteMediator this$0;

    public NotificationsLoadContinuation(NotificationsRemoteMediator notificationsRemoteMediator, Continuation<? super NotificationsLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = notificationsRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering load.
        this.label |= Integer.MIN_VALUE;
        // The null arguments rely on load reading its saved state back from this object once the
        // label's sign bit is set.
        return this.this$0.load(null, null, this);
    }
}
