/*
 * Records objects that have thrown in a weakly keyed set so that callers can ask isShielded;
 * reporting does nothing until enabled is set. When the Facebook SDK's automatic app-event logging
 * is on, each report is also analysed and saved as CrashShield instrument data.
 */
package app.report;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CrashShield {
    public static final Set<Object> shieldedObjects;
    /**
     * False by default, so reportCrash ignores every call until some code sets it.
     */
    public static boolean enabled;

    static {
        Set objects;
        // Backed by a WeakHashMap, so being in the set does not keep an object alive; entries drop
        // out once the object is collected. Membership uses the objects' equals and hashCode.
        objects = Collections.newSetFromMap(new WeakHashMap());
        shieldedObjects = objects;
    }

    public CrashShield() {
        super();
    }

    public final static void reportCrash(Object object, Throwable throwable) {
        Intrinsics.checkNotNullParameter(object, "o");
        if (!enabled) {
            return;
        }
        CrashShield.shieldedObjects.add(object);
        FacebookSdk sdk = FacebookSdk.INSTANCE;
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable);
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save();
        }
    }

    public final static boolean isShielded(Object object) {
        Intrinsics.checkNotNullParameter(object, "o");
        return shieldedObjects.contains(object);
    }
}
