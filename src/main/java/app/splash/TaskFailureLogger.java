package app.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger;

/**
 * Simple OnCompleteListener that logs an error when a Task is not successful.
 */
public final class TaskFailureLogger implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            // Only failures are reported. Nothing is retried, and the failure does not reach the
            // caller.
            Logger.logError(task.getException());
        }
    }
}
