package app.data.dao;

/**
 * Its one ? is bound by OrderDaoImpl.deleteByLocation. A null there deletes nothing.
 */
public final class DeleteOrdersByLocationQuery extends g1.c0_2 {

    public DeleteOrdersByLocationQuery(g1.t_2 database) {
        super(database);
    }

    @java.lang.Override
    public String b() {
       return "DELETE FROM orders_v2 WHERE location_uuid=?";
    }
}
