package b4;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.ResultKt;

/**
 * Library functions under the names R8 gave them in one merged holder, so the decompiled callers
 * stay as written: each member calls the real one.
 */
public final class a_2 {
    private a_2() {
    }

    /** ViewBindings.findChildViewById, arguments in R8's order */
    public static <T extends View> T z(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** ResultKt.throwOnFailure */
    public static void Z(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
