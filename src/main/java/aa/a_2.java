package aa;

import androidx.lifecycle.g0_2;

import h9.e0_2;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import z9.g_2;

/**
 * c stays null unless Android's main looper is present and AndroidComponentsImpl can be built;
 * callers must handle null.
 */
public abstract class a_2 {
    public static final a_2 c;
    public final g_2 a;
    public final e0_2 b;

    static {
        boolean hasMainLooper = false;
        try {
            // Looked up by reflection so this class still loads on plain JVMs where
            // android.os.Looper is absent.
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null) {
                hasMainLooper = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Not running on Android: no main looper.
        }
        a_2 components = null;
        if (hasMainLooper) {
            try {
                components = (a_2) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable e) {
                // Android components unavailable; leave unset.
            }
        }
        c = components;
    }

    public a_2(g0_2 poster, e0_2 logger) {
        this.a = poster;
        this.b = logger;
    }
}
