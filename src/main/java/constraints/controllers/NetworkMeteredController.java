/*
 * Metered-network constraint: it matches specs whose required network type is METERED and judges
 * the shared network-state tracker's readings. Before API 26 it cannot tell metered from
 * unmetered, so it checks connection only.
 */
package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.Logger;
import androidx.work.NetworkType;

public final class NetworkMeteredController extends ConstraintController {
    /**
     * Log tag built with WorkManager's tag prefix, used for the pre-26 debug message.
     */
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        if (Build.VERSION.SDK_INT >= 26) {
            return !(networkState.isConnected() && networkState.isMetered());
        }
        Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
        return !networkState.isConnected();
    }
}
