package app.core.paging;

import androidx.paging.PagingState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.paging.ArticlesRemoteMediator", f = "ArticlesRemoteMediator.kt", l = {50, 92, 72}, m = "load")
public final class ArticlesLoadContinuation extends ContinuationImpl {
    public Object L$0;
    public PagingState L$1;
    public Object result;
    public int label;
    public final ArticlesRemoteMediator this$0;

    public ArticlesLoadContinuation(ArticlesRemoteMediator articlesRemoteMediator, Continuation<? super ArticlesLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = articlesRemoteMediator;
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
