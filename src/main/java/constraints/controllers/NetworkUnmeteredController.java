/*
 * Unmetered-network constraint: it matches specs needing an unmetered network and judges the
 * shared network-state tracker's readings, with no API-level difference in the check itself.
 */
package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.NetworkType;

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    /**
     * UNMETERED always matches. TEMPORARILY_UNMETERED matches only on API 30+, so below 30 such
     * specs are not handled by this controller.
     */
    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
        if (networkType == NetworkType.UNMETERED) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        return !networkState.isConnected() || networkState.isMetered();
    }
}
