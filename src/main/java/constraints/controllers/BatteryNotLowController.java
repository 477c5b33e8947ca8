package constraints.controllers;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.BatteryNotLowTracker;
import trackers.FragmentFaqsBinding;

/**
 * Holds back work that requires battery-not-low while the tracker reports false.
 */
public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) FragmentFaqsBinding.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // A false reading means the battery is low.
        return !(Boolean) obj;
    }
}
