/*
 * Checks once, when the class loads, whether Android's main looper exists. Only in that case does
 * it create the Android components object kept in the static field c; otherwise c stays null. Each
 * instance just holds the logger and main-thread support passed to its constructor.
 */
package aa;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.android.AndroidComponents;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class a_2 {
    public static final AndroidComponents c;
    public final Logger a;
    public final MainThreadSupport b;

    static {
        boolean hasMainLooper = false;
        try {
            // Reflection lets this class load where android.os.Looper is absent. A missing class
            // or method ends in the catch and leaves the flag false.
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null) {
                hasMainLooper = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Not running on Android: no main looper.
        }
        AndroidComponents components = null;
        if (hasMainLooper) {
            try {
                components = (AndroidComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable e) {
                // Android components unavailable; leave unset.
            }
        }
        // c is null when there is no main looper or when construction threw.
        c = components;
    }

    public a_2(Logger logger, MainThreadSupport mainThreadSupport) {
        this.a = logger;
        this.b = mainThreadSupport;
    }
}
