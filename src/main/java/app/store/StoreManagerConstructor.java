/*
 * A function object that builds a StoreManager from a Context, passed to StoreManager.Companion as
 * its one-argument factory. Its single shared instance describes itself as a reference to
 * StoreManager's Context constructor.
 */
package app.store;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StoreManagerConstructor extends FunctionReferenceImpl implements Function1 {
    public static final StoreManagerConstructor instance = new StoreManagerConstructor();

    public StoreManagerConstructor() {
        super(1, StoreManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        // A null Context fails here, before any manager is built.
        Intrinsics.checkNotNullParameter(context, "p0");
        StoreManager v = new StoreManager(context);
        return v;
    }

}
