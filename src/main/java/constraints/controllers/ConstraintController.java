package constraints.controllers;

import java.util.ArrayList;
import java.util.Collection;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Keeps the ids of WorkSpecs that need this constraint and forwards tracker changes for them to
 * the listener.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public final ArrayList matchingIds = new ArrayList();
    public ConstraintCallback listener;
    public final ConstraintTracker<T> tracker;
    public T value;

    public interface ConstraintCallback {
    }

    public ConstraintController(ConstraintTracker<T> constraintTracker) {
        this.tracker = constraintTracker;
    }

    @Override
    public final void onConstraintChanged(T newValue) {
        this.value = newValue;
        notifyListener(this.listener, newValue);
    }

    public abstract boolean isConstrained(T currentValue);

    /**
     * The callback has to be an OnConstraintUpdatedCallback (the WorkConstraintsTracker). Nothing
     * is sent while no ids match. A null value, as before the first reading, counts as
     * constrained.
     */
    public final void notifyListener(ConstraintCallback constraintCallback, T currentValue) {
        if (!this.matchingIds.isEmpty() && constraintCallback != null) {
            if (currentValue == null || isConstrained(currentValue)) {
                ArrayList arrayList = this.matchingIds;
                // The tracker runs onAllConstraintsNotMet under its lock and skips it when its
                // callback is null.
                ((OnConstraintUpdatedCallback) constraintCallback).onConstraintNotMet(arrayList);
                return;
            }
            ArrayList arrayList2 = this.matchingIds;
            ((OnConstraintUpdatedCallback) constraintCallback).onConstraintMet(arrayList2);
        }
    }

    public abstract boolean matchesSpec(WorkSpec workSpec);

    public final void updateMatches(Collection collection) {
        // Rebuilds the id list from scratch. With no match, the controller stops listening to the
        // tracker.
        this.matchingIds.clear();
        for (WorkSpec workSpec : (Collection<WorkSpec>) collection) {
            if (matchesSpec(workSpec)) {
                this.matchingIds.add(workSpec.id);
            }
        }
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            // add registers this controller once: the first listener starts the tracking with a
            // fresh initial state, and the tracker pushes its current state to this controller at
            // once, which also notifies the listener.
            this.tracker.addListener(this);
        }
        // Runs even when the state was just pushed above, so the listener can hear the same ids
        // twice.
        notifyListener(this.listener, this.value);
    }
}
