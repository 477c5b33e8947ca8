package app.store;

import android.content.Context;

import app.functions.OneArgFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function object that builds a StoreManager from a Context; StoreManager.Companion uses it as its
 * factory.
 */
public final class StoreManagerConstructor extends FunctionReferenceImpl implements OneArgFunction {
    public static final StoreManagerConstructor instance = new StoreManagerConstructor();

    public StoreManagerConstructor() {
        super(1, StoreManager.class, "<init>", "<init>(Landroid/content/Context;)V");
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        // A null context is rejected before any StoreManager is built.
        Intrinsics.checkNotNullParameter(context, "p0");
        StoreManager v = new StoreManager(context);
        return v;
    }

}
