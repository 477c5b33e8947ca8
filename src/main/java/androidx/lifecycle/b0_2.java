/*
 * Service that is its own lifecycle owner. Each callback first notifies the dispatcher, which
 * drives the lifecycle that getLifecycle returns.
 */
package androidx.lifecycle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class b0_2 extends Service implements LifecycleOwner {
    public final ServiceLifecycleDispatcher e = new ServiceLifecycleDispatcher(this);

    @Override
    public final IBinder onBind(Intent intent) {
        this.e.onServicePreSuperOnBind();
        // Returns no binder, after the dispatcher has been told of the bind.
        return null;
    }

    @Override
    public void onCreate() {
        this.e.onServicePreSuperOnCreate();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        this.e.onServicePreSuperOnDestroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // The platform's default onStartCommand calls onStart, which is where the dispatcher is
        // notified.
        return super.onStartCommand(intent, i, i2);
    }

    @Override
    public final void onStart(Intent intent, int i) {
        this.e.onServicePreSuperOnStart();
        super.onStart(intent, i);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.e.getLifecycle();
    }
}
