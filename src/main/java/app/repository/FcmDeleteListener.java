/*
 * Logs whether the Play services task it is attached to succeeded, adding the task's exception to
 * the message on failure; it takes no other action.
 */
package app.repository;

import logging.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class FcmDeleteListener implements OnCompleteListener<Void> {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Logger.debug("Delete FCM Success");
            return;
        }
        Logger.debug("Delete FCM Failed " + task.getException());
    }
}
