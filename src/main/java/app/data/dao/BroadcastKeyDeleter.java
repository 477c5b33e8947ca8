package app.data.dao;

import java.util.concurrent.Callable;

import app.bridge.c0_2;
import app.bridge.t_2;
import k1.f_2;
import o8.l_2;

/**
 * Deletes the row keyed "broadcasts" from remote_broadcasts_keys.
 */
public final class BroadcastKeyDeleter implements Callable {
    public final BroadcastKeyDaoImpl dao;
    public final String key;

    public BroadcastKeyDeleter(BroadcastKeyDaoImpl dao) {
        this.dao = dao;
        this.key = "broadcasts";
    }

    @Override
    public final Object call() {
        c0_2 deleteQuery = dao.deleteAdapter;
        f_2 st = deleteQuery.a();

        // key is always the literal set in the constructor, so the N branch is not taken here.
        if (key == null) {
            st.N(1);
        } else {
            st.j(1, key);
        }

        t_2 db = dao.database;
        db.c();

        try {
            st.m();
            db.o();
        } finally {
            db.k();
            deleteQuery.c(st);
        }

        return l_2.a;
    }
}
