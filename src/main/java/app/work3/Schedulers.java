/*
 * Hands eligible WorkManager work to a list of schedulers. Inside one database transaction it
 * reads a limited batch of eligible work specs, reads all eligible specs up to the greedy limit,
 * and stamps the limited batch as scheduled with the current time. After the commit, schedulers
 * with limited slots receive the limited batch and the rest receive the full list.
 */
package app.work3;

import android.os.Build;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.Iterator;
import java.util.List;

public final class Schedulers {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List<Scheduler> list) {
        // A null or empty scheduler list returns before the database is touched, so nothing is
        // marked scheduled.
        if (list == null || list.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        List<WorkSpec> eligibleWorkForScheduling;
        List<WorkSpec> allEligibleWork;
        try {
            // On API 23 the limit passed is half of the scheduler limit; for example, 20 gives 10.
            eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling(Build.VERSION.SDK_INT == 23 ? configuration.getMaxSchedulerLimit() / 2 : configuration.getMaxSchedulerLimit());
            allEligibleWork = workSpecDao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
            if (eligibleWorkForScheduling.size() > 0) {
                long now = System.currentTimeMillis();
                Iterator<WorkSpec> it = eligibleWorkForScheduling.iterator();
                while (it.hasNext()) {
                    // All specs in the batch share one timestamp; an exception before
                    // setTransactionSuccessful leaves none of them marked and propagates before
                    // any scheduler is called.
                    workSpecDao.markWorkSpecScheduled(it.next().id, now);
                }
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Scheduling runs outside the transaction, and each scheduler gets only one of the two
        // arrays, chosen by hasLimitedSchedulingSlots.
        if (eligibleWorkForScheduling.size() > 0) {
            WorkSpec[] workSpecs = (WorkSpec[]) eligibleWorkForScheduling.toArray(new WorkSpec[eligibleWorkForScheduling.size()]);
            for (Scheduler scheduler : list) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(workSpecs);
                }
            }
        }
        if (allEligibleWork.size() > 0) {
            WorkSpec[] allWorkSpecs = (WorkSpec[]) allEligibleWork.toArray(new WorkSpec[allEligibleWork.size()]);
            for (Scheduler scheduler : list) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(allWorkSpecs);
                }
            }
        }
    }
}
