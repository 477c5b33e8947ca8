package app.report;

import app.ui.common.UiHelpers;

import crash.CrashReport;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import sdk.SdkCore;
import sdk.SdkSettings;

/**
 * Remembers objects whose failures went through reportCrash, so isShielded can be checked for them
 * later.
 */
public final class CrashShield {
    public static final Set<Object> shieldedObjects;
    public static boolean enabled;

    static {
        Set objects;
        // Weak keys let recorded objects be garbage-collected; the set never keeps them alive.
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
        SdkCore sdk = SdkCore.INSTANCE;
        // The object is recorded even when the SDK is not ready. Only the report is skipped.
        if (SdkSettings.isReady()) {
            UiHelpers.trackFeatureFromStack(throwable);
            new CrashReport(throwable, CrashReport.Type.CrashShield).send();
        }
    }

    public final static boolean isShielded(Object object) {
        Intrinsics.checkNotNullParameter(object, "o");
        return shieldedObjects.contains(object);
    }
}
