/*
 * Describes a batch of work items and their prerequisite continuations, with helpers that collect
 * prerequisite ids and detect dependency cycles. The public constructor builds a continuation with
 * no name, mode 2 and no prerequisites, recording each item's id string. The enqueued and
 * operation fields start unset.
 */
package app.work3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.work2.p_2;
import app.work2.q_2;

public final class WorkContinuation extends p_2 {
    public static final String TAG = v1.k_2.e("WorkContinuationImpl");
    public final ArrayList<String> allIds;
    public final List<? extends q_2> work;
    public final WorkManagerImpl workManagerImpl;
    public final List<WorkContinuation> ids;
    public final int mode;
    public final String name;
    public final ArrayList<String> stringIds;
    public boolean enqueued;
    public WorkOperation operation;

    public WorkContinuation(WorkManagerImpl workManagerImpl, List<? extends q_2> list) {
        this.workManagerImpl = workManagerImpl;
        this.name = null;
        this.mode = 2;
        this.work = list;
        this.ids = null;
        this.stringIds = new ArrayList<>(list.size());
        this.allIds = new ArrayList<>();
        // stringIds and allIds both start as the items' ids in list order, and duplicates are
        // kept.
        for (int i = 0; i < list.size(); i++) {
            String stringId = list.get(i).a.toString();
            this.stringIds.add(stringId);
            this.allIds.add(stringId);
        }
    }

    /**
     * Depth-first search where set holds the ids on the current path. If any of them appears among
     * the direct prerequisites' ids, a cycle exists; otherwise each prerequisite is searched in
     * turn, and this continuation's ids are removed on the way back so sibling branches do not see
     * them. On a true result the set keeps the path's ids.
     */
    public static boolean hasCycle(WorkContinuation workContinuation, HashSet<String> set) {
        set.addAll(workContinuation.stringIds);
        HashSet<String> prerequisites = prerequisiteIds(workContinuation);
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            if (prerequisites.contains(it.next())) {
                return true;
            }
        }
        List<WorkContinuation> list = workContinuation.ids;
        if (list != null && !list.isEmpty()) {
            Iterator<WorkContinuation> it2 = workContinuation.ids.iterator();
            while (it2.hasNext()) {
                if (hasCycle(it2.next(), set)) {
                    return true;
                }
            }
        }
        set.removeAll(workContinuation.stringIds);
        return false;
    }

    /**
     * Union of stringIds over the continuations in ids; it is empty when ids is null or empty.
     */
    public static HashSet<String> prerequisiteIds(WorkContinuation workContinuation) {
        HashSet<String> hashSet = new HashSet<>();
        List<WorkContinuation> list = workContinuation.ids;
        if (list != null && !list.isEmpty()) {
            Iterator<WorkContinuation> it = workContinuation.ids.iterator();
            while (it.hasNext()) {
                hashSet.addAll(it.next().stringIds);
            }
        }
        return hashSet;
    }

    public WorkContinuation() {
        // Always throws; this constructor is not usable.
        throw null;
    }
}
