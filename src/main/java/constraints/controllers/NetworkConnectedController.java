package constraints.controllers;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;
import executor.TaskExecutor;
import model.WorkSpec;
import trackers.FragmentFaqsBinding;
import trackers.NetworkStateTracker;
import app.work2.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) FragmentFaqsBinding.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // From API 26 the network must be connected and validated. Below that, being connected is
        // enough.
        return Build.VERSION.SDK_INT >= 26 ? (networkState.isConnected && networkState.isValidated) ? false : true : !networkState.isConnected;
    }
}
