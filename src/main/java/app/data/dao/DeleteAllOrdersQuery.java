package app.data.dao;

/**
 * Has no placeholders, so OrderDaoImpl.deleteAll binds nothing before m().
 */
public final class DeleteAllOrdersQuery extends g1.c0_2 {

    public DeleteAllOrdersQuery(g1.t_2 database) {
        super(database);
    }

    @java.lang.Override
    public String b() {
       return "DELETE FROM orders_v2";
    }
}
