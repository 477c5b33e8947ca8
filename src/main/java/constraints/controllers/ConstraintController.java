package constraints.controllers;

import java.util.ArrayList;
import java.util.Collection;

import constraints.ConstraintListener;
import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;
import model.WorkSpec;
import trackers.ConstraintTracker;
import work.Logger;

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
     * The callback has to be a WorkConstraintsTracker. Nothing is sent while no ids match. A null
     * value, as before the first reading, counts as constrained.
     */
    public final void notifyListener(ConstraintCallback constraintCallback, T currentValue) {
        if (!this.matchingIds.isEmpty() && constraintCallback != null) {
            if (currentValue == null || isConstrained(currentValue)) {
                ArrayList arrayList = this.matchingIds;
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) constraintCallback;
                // onAllConstraintsNotMet runs under the tracker's lock and is skipped when its
                // callback is null.
                synchronized (workConstraintsTracker.lock) {
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsNotMet(arrayList);
                    }
                }
                return;
            }
            ArrayList arrayList2 = this.matchingIds;
            ((WorkConstraintsTracker) constraintCallback).onConstraintMet(arrayList2);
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
            ConstraintTracker<T> constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                // add returns false when already registered, so an existing listener is not fed
                // the state again.
                if (constraintTracker.listeners.add(this)) {
                    // The first listener starts the tracking with a fresh initial state
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.currentState), new Throwable[0]);
                        constraintTracker.startTracking();
                    }
                    // Pushes the current state to this controller at once, which also notifies the
                    // listener.
                    onConstraintChanged(constraintTracker.currentState);
                }
            }
        }
        // Runs even when the state was just pushed above, so the listener can hear the same ids
        // twice.
        notifyListener(this.listener, this.value);
    }
}
