package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Binds the table name, always "orders", to parameter 1 of the delete adapter's statement and runs
 * it.
 */
public final class ClearOrdersCallable implements Callable {
    public final OrderRemoteKeyDaoImpl dao;
    public final String table;


    @Override
    public final Object call() {
        OrderRemoteKeyDaoImpl OrderRemoteKeyDaoImpl = this.dao;
        g1.c0_2 deleteQuery = OrderRemoteKeyDaoImpl.deleteAdapter;
        k1.f_2 stmpt = deleteQuery.a();
        String deletionTable =  this.table;
        if ( deletionTable ==  null) {
            stmpt.N(1);
        } else {
            stmpt.j(1,  deletionTable);
        }
        g1.t_2 database = OrderRemoteKeyDaoImpl.database;
        database.c();
        try {
            stmpt.m();
            database.o();
            return o8.l_2.a;
        } finally {
            database.k();
            deleteQuery.c(stmpt);
        }
    }

    public ClearOrdersCallable( OrderRemoteKeyDaoImpl dao) {
        this.dao = dao;
        this.table = "orders";
    }
}
