package constraints.controllers;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;
import executor.TaskExecutor;
import model.WorkSpec;
import trackers.FragmentFaqsBinding;
import trackers.NetworkStateTracker;
import work.Logger;
import app.work2.NetworkType;

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) FragmentFaqsBinding.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // From API 24, work runs only on a connected network that is not roaming. Earlier releases
        // fall back to the connected check and log a debug line on every call.
        if (Build.VERSION.SDK_INT >= 24) {
            return !(networkState.isConnected && networkState.isNotRoaming);
        }
        Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
        return !networkState.isConnected;
    }
}
