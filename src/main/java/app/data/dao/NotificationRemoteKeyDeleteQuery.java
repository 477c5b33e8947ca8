package app.data.dao;

public final class NotificationRemoteKeyDeleteQuery extends g1.c0_2 {

    public NotificationRemoteKeyDeleteQuery(g1.t_2 database) {
        super(database);
    }

    @java.lang.Override
    public String b() {
       // The single ? is bound to "notifications" by DeleteNotificationRemoteKeyCallable.
       return "DELETE FROM remote_notifications_keys WHERE `key` = ?";
    }
}
