/*
 * One controller class covering two boolean device constraints, the charging state and the
 * storage-not-low state. It chooses its tracker in the constructor and the matching spec flag in
 * matchesSpec according to mode.
 */
package constraints.controllers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;

/**
 * Mode 0 watches the charging state, mode 1 the storage-not-low state.
 */
public final class PowerStateController extends ConstraintController {
    public final int mode;

    public PowerStateController(Context context, TaskExecutor taskExecutor, int mode) {
        // The tracker is chosen before mode is stored, because super must run first; mode 1 takes
        // the storage tracker and other values take the charging tracker.
        super((ConstraintTracker) (mode != 1 ? (BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker() : (StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker()));
        this.mode = mode;
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        switch (this.mode) {
            case 0:
                return workSpec.constraints.requiresCharging();
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public final boolean isConstrained(Object obj) {
        switch (this.mode) {
            case 0:
                return !(Boolean) obj;
            default:
                return !(Boolean) obj;
        }
    }
}
