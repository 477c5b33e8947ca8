/*
 * Reports the progress of a WorkManager operation in two ways: a LiveData of the latest State, and
 * a future that completes on success or fails with the failure's throwable. A new operation starts
 * IN_PROGRESS.
 */
package app.work3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class WorkOperation implements Operation {
    public final SettableFuture<Operation.State.SUCCESS> mOperationSuccessFuture = SettableFuture.create();
    public final MutableLiveData<Operation.State> mOperationState = new MutableLiveData<>();

    public WorkOperation() {
        setState(Operation.IN_PROGRESS);
    }

    public final void setState(Operation.State state) {
        // postValue delivers on the main thread, so several quick updates may reach observers as
        // only the last one.
        this.mOperationState.postValue(state);
        // Only the SUCCESS and FAILURE states touch mOperationSuccessFuture; any other state updates only
        // mOperationState.
        if (state instanceof Operation.State.SUCCESS) {
            // The future settles once, so a later SUCCESS or FAILURE does not change it.
            this.mOperationSuccessFuture.set((Operation.State.SUCCESS) state);
        } else if (state instanceof Operation.State.FAILURE) {
            this.mOperationSuccessFuture.setException(((Operation.State.FAILURE) state).getThrowable());
        }
    }

    @Override
    public final LiveData<Operation.State> getState() {
        return mOperationState;
    }

    @Override
    public final ListenableFuture<Operation.State.SUCCESS> getResult() {
        return mOperationSuccessFuture;
    }
}
