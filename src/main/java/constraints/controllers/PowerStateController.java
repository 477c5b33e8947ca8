package constraints.controllers;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.BatteryChargingTracker;
import trackers.ConstraintTracker;
import trackers.FragmentFaqsBinding;
import trackers.StorageNotLowTracker;

/**
 * Mode 0 watches the charging state, mode 1 the storage-not-low state.
 */
public final class PowerStateController extends ConstraintController {
    /**
     * Set by the constructor. Mode 0 reads requiresCharging and any other value reads
     * requiresStorageNotLow.
     */
    public final int mode;

    public PowerStateController(Context context, TaskExecutor taskExecutor, int mode) {
        // Mode 1 takes the storage-not-low tracker. Every other mode value takes the battery
        // charging tracker from the same shared instance.
        super((ConstraintTracker) (mode != 1 ? (BatteryChargingTracker) FragmentFaqsBinding.getInstance(context, taskExecutor).batteryChargingTracker : (StorageNotLowTracker) FragmentFaqsBinding.getInstance(context, taskExecutor).storageNotLowTracker));
        this.mode = mode;
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        switch (this.mode) {
            case 0:
                return workSpec.constraints.requiresCharging;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // Both trackers deliver a Boolean. False means the condition does not hold, so matching
        // work stays constrained.
        switch (this.mode) {
            case 0:
                return !(Boolean) obj;
            default:
                return !(Boolean) obj;
        }
    }
}
