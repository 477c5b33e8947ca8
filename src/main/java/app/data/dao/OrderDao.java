/*
 * Declares the order storage operations that OrderDaoImpl implements: reads by uuid or by
 * location, single and batch inserts, and whole-table or per-location deletes.
 */
package app.data.dao;

public abstract class OrderDao {

	public abstract app.data.dao.OrderCursorMapper getOrdersByLocation(String locationUuid);

	public abstract com.braronia.app.core.models.FullOrder getOrder(String uuid);


	public abstract void insertOrders(java.util.ArrayList orders);

	public abstract void insertOrder(com.braronia.app.core.models.OrderV2 orderData);


	public abstract void deleteAll();

	public abstract void deleteByLocation(String uuid);
}
