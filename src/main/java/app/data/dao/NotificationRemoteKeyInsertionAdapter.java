package app.data.dao;

import com.braronia.app.core.models.NotificationRemoteKey;

public final class NotificationRemoteKeyInsertionAdapter extends g1.l_2 {

    public NotificationRemoteKeyInsertionAdapter(g1.t_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // On a uniqueness conflict, OR REPLACE overwrites the existing row instead of failing.
        return "INSERT OR REPLACE INTO `remote_notifications_keys` (`key`,`nextPage`) VALUES (?,?)";
    }

    @Override
    public void d(k1.f_2 statement, Object item) {
        NotificationRemoteKey value = (NotificationRemoteKey) item;
        if (value.getKey() == null) {
            statement.N(1);
        } else {
            statement.j(1, value.getKey());
        }
        if (value.getNextPage() == null) {
            statement.N(2);
        } else {
            statement.w(2, value.getNextPage().intValue());
        }
    }
}
