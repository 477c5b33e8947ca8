package constraints.controllers;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;
import executor.TaskExecutor;
import model.WorkSpec;
import trackers.FragmentFaqsBinding;
import trackers.NetworkStateTracker;
import app.work2.NetworkType;

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) FragmentFaqsBinding.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        NetworkType networkType = workSpec.constraints.requiredNetworkType;
        if (networkType == NetworkType.UNMETERED) {
            return true;
        }
        // TEMPORARILY_UNMETERED counts only from API 30. On lower releases, such work is not
        // matched by this controller.
        return Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Constrained while disconnected or on a metered network.
        return !networkState.isConnected || networkState.isMetered;
    }
}
