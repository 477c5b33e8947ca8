/*
 * Abstract contract for per-user notification storage that NotificationDaoImpl implements with
 * Room. Every method except the two insert calls is scoped by a user id, and all of them are
 * blocking calls.
 */
package app.data.dao;

import app.model.OrderNotification;

import java.util.ArrayList;

public abstract class NotificationDao {

    public abstract int countByDisplayed(String userId, boolean displayed);

    /**
     * Returns a paging source rather than a loaded list. The implementation orders rows newest
     * first by created_at.
     */
    public abstract NotificationLiveData getNotifications(String userId);

    public abstract void deleteByUserId(String userId);

    /** Marks all of one user's notifications displayed (read). */
    public abstract void markAllDisplayed(String userId);

    public abstract void insert(OrderNotification main);

    public abstract void insertAll(ArrayList<OrderNotification> orders);

}
