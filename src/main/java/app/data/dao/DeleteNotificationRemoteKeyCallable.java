package app.data.dao;

import java.util.concurrent.Callable;

/**
 * key is fixed by the constructor, so this deletes exactly the row that
 * GetNotificationRemoteKeyCallable looks up.
 */
public final class DeleteNotificationRemoteKeyCallable implements Callable {

    public final NotificationRemoteKeyDaoImpl dao;
    public final String key;

    @java.lang.Override
    public Object call() {
        final g1.c0_2 deleteQuery = dao.deleteQuery;
        final k1.f_2 _stmt = deleteQuery.a();
        if (key == null) {
            _stmt.N(1);
        } else {
            _stmt.j(1, key);
        }
        final g1.t_2 database = dao.database;
        database.c();
        try {
            _stmt.m();
            database.o();
            return o8.l_2.a;
        } finally {
            database.k();
            // Pairs with the a() call above and runs whether or not m() throws.
            deleteQuery.c(_stmt);
        }
    }

    public DeleteNotificationRemoteKeyCallable(NotificationRemoteKeyDaoImpl dao) {
        this.dao = dao;
        this.key = "notifications";
    }
}
