package app.work3;

import androidx.lifecycle.h0_2;

import app.work2.n_2;

public final class WorkOperation implements n_2 {
    public final g2.c_2<n_2.a_2.c_2> mOperationSuccessFuture = new g2.c_2<>();
    public final h0_2<n_2.a_2> mOperationState = new h0_2<>();

    public WorkOperation() {
        // Setting a state in the constructor means mOperationState is never left unset.
        setState(n_2.b);
    }

    public final void setState(n_2.a_2 state) {
        this.mOperationState.i(state);
        // Only the c_2 and a_3 states touch mOperationSuccessFuture; any other state updates only
        // mOperationState.
        if (state instanceof n_2.a_2.c_2) {
            this.mOperationSuccessFuture.h((n_2.a_2.c_2) state);
        } else if (state instanceof n_2.a_2.a_3) {
            this.mOperationSuccessFuture.i(((n_2.a_2.a_3) state).a);
        }
    }
}
