/*
 * Battery-not-low constraint for WorkManager: it matches work specs that require the battery not
 * to be low and reads the shared battery-not-low tracker from Trackers.
 */
package constraints.controllers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public final boolean isConstrained(Object obj) {
        return !(Boolean) obj;
    }
}
