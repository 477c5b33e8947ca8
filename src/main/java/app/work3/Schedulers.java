package app.work3;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import e2.o;
import e2.p_2;
import e2.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Schedulers {
    public static final String TAG = v1.k_2.e("Schedulers");

    public static void schedule(androidx.work.a_2 configuration, WorkDatabase workDatabase, List<Scheduler> list) {
        // With a null or empty scheduler list, returns before any work spec is read or updated.
        if (list == null || list.size() == 0) {
            return;
        }
        p_2 workSpecDao = workDatabase.v();
        workDatabase.c();
        ArrayList<o> eligibleWorkForScheduling;
        ArrayList<o> allEligibleWork;
        try {
            // On API 23 the limit passed is half of configuration.h; for example, h = 20 gives 10.
            eligibleWorkForScheduling = ((q_2) workSpecDao).c(Build.VERSION.SDK_INT == 23 ? configuration.h / 2 : configuration.h);
            allEligibleWork = ((q_2) workSpecDao).b();
            if (eligibleWorkForScheduling.size() > 0) {
                long now = System.currentTimeMillis();
                Iterator<o> it = eligibleWorkForScheduling.iterator();
                // Every selected spec is stamped with the same now value.
                while (it.hasNext()) {
                    ((q_2) workSpecDao).j(now, it.next().a);
                }
            }
            workDatabase.o();
        } finally {
            // Runs in finally, so it still happens when a read or update above throws.
            workDatabase.k();
        }
        // Scheduling happens after the database block has finished. Limited schedulers get only
        // the selected specs; the rest get allEligibleWork.
        if (eligibleWorkForScheduling.size() > 0) {
            o[] workSpecs = (o[]) eligibleWorkForScheduling.toArray(new o[eligibleWorkForScheduling.size()]);
            for (Scheduler scheduler : list) {
                if (scheduler.isLimited()) {
                    scheduler.schedule(workSpecs);
                }
            }
        }
        if (allEligibleWork.size() > 0) {
            o[] allWorkSpecs = (o[]) allEligibleWork.toArray(new o[allEligibleWork.size()]);
            for (Scheduler scheduler : list) {
                if (!scheduler.isLimited()) {
                    scheduler.schedule(allWorkSpecs);
                }
            }
        }
    }
}
