package o5;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * TapTargetView under the name R8 gave it, built from the field-set target (k_2); t0 is the style
 * constant its callers read.
 */
public final class g_2 extends TapTargetView {
    public static final int t0 = 0;

    public g_2(Context context, ViewManager parent, ViewGroup boundingParent, k_2 target, TapTargetView.Listener listener) {
        super(context, parent, boundingParent, target.build(), listener);
    }
}
