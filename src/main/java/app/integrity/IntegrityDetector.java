/*
 * Asks the Facebook SDK's on-device model whether a text value is flagged for integrity.
 * detectIntegrity runs the MTML_INTEGRITY_DETECT task on the string and returns true for any label
 * other than none. A shielded object, a missing prediction and any thrown error all end in false,
 * and errors are sent to CrashShield.
 */
package app.integrity;

import app.report.CrashShield;

import com.facebook.appevents.ml.ModelManager;

import kotlin.jvm.internal.Intrinsics;

public final class IntegrityDetector {

    public static final IntegrityDetector INSTANCE = new IntegrityDetector();

    public static boolean initialized;

    public static boolean reported;

    public final boolean detectIntegrity(String type) {
        if (CrashShield.isShielded(this)) {
            return false;
        }
        boolean shielded;
        try {
            // The shield is checked again inside its own try, so a failure in the check itself is
            // reported instead of thrown.
            shielded = CrashShield.isShielded(this);
        } catch (Throwable th) {
            CrashShield.reportCrash(this, th);
            return false;
        }
        String result = null;
        if (!shielded) {
            try {
                // The dense input is one row of 30 floats, each 0.0f; the text itself goes in
                // through the string array.
                float[][] fArrayOf = {new float[30]};
                for (int i = 0; i < 30; i++) {
                    fArrayOf[0][i] = 0.0f;
                }
                ModelManager modelManager = ModelManager.INSTANCE;
                String[] results = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, fArrayOf, new String[]{type});
                if (results != null) {
                    result = results[0];
                    // A null result array or a null first label counts as none, so the method
                    // returns false.
                    if (result == null) {
                        result = "none";
                    }
                } else {
                    result = "none";
                }
            } catch (Throwable th) {
                try {
                    CrashShield.reportCrash(this, th);
                    return false;
                } catch (Throwable th2) {
                    CrashShield.reportCrash(this, th2);
                    return false;
                }
            }
        }
        try {
            return !Intrinsics.areEqual("none", result);
        } catch (Throwable th3) {
            CrashShield.reportCrash(this, th3);
            return false;
        }
    }
}
