package app.data.dao;

import android.database.Cursor;

import app.model.OrderNotification;
import app.bridge.t_2;
import app.bridge.y_2;
import k1.f_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDaoImpl extends NotificationDao {
  public final t_2 database;

    public final NotificationInsertAdapter insertAdapter;

    public final NotificationDeleteQuery deleteAdapter;

    public NotificationDaoImpl(t_2 __db) {
        this.database = __db;
        this.insertAdapter=(new NotificationInsertAdapter(__db));
        new AtomicBoolean(false);
        this.deleteAdapter=(new NotificationDeleteQuery(__db));
    }

    @Override
    public final void deleteByUserId(String userId){
        // Each write calls b() and c() first. The finally block calls k() whether or not the write
        // throws.
        this.database.b();
        final f_2 stmt=this.deleteAdapter.a();
        if(userId==null)
            stmt.N(1);
            else
            stmt.j(1,userId);

        // o() is reached only when m() returns normally.
        this.database.c();

        try{
            stmt.m();
            this.database.o();
        }finally{
            this.database.k();
            this.deleteAdapter.c(stmt);
        }

    }

    @Override
    public final NotificationLiveData getNotifications(String userId){
        final y_2 _statement=y_2.e(1,"SELECT * FROM notifications  WHERE user_id=? ORDER BY created_at DESC");

        // A null userId goes through N instead of j.
        if(userId==null){
            _statement.N(1);
        }else{
            _statement.j(1,userId);
        }

        // "notifications" is passed as the table tied to the returned live data.
        return new NotificationLiveData(_statement,this.database, "notifications");

    }

    @Override
    public final void insert(OrderNotification main){
        this.database.b();
        this.database.c();

        try{
            this.insertAdapter.f(main);
            this.database.o();
        }finally{
            this.database.k();
        }

    }

    @Override
    public final void insertAll(ArrayList<OrderNotification> orders){
        this.database.b();
        this.database.c();

        try{
            // The whole list is written before o(). If one item throws, o() is skipped for all of
            // them.
            this.insertAdapter.e(orders);
            this.database.o();
        }finally{
            this.database.k();
        }

    }

    @Override
    public final int countByDisplayed(String userId,boolean displayed){
        y_2 _statement=y_2.e(2,"SELECT COUNT(*) FROM notifications  WHERE user_id=?  AND isDisplayed =? ORDER BY created_at DESC");

        _statement.j(1,userId);

        // true is bound as 1 and false as 0, matching how the insert adapter stores isDisplayed.
        final int _tmpDisplayed=displayed ? 1 : 0;
        _statement.w(2, (long) _tmpDisplayed);

        this.database.b();
        Cursor cursor=this.database.n(_statement);

        try{
            int _result;
            // COUNT(*) yields one row. The 0 fallback covers an empty cursor.
            if(cursor.moveToFirst()){
                _result=cursor.getInt(0);
            }else{
                _result=0;
            }

           return _result;
        }finally{
            // The cursor and the statement are both released on every path, including a failed
            // read.
            cursor.close();
            _statement.release();
        }

    }


}
