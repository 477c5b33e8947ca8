/*
 * Kotlin one-argument function object, shared through INSTANCE, that formats a Modifier as its
 * quantity, then "x ", then its name. For example, qty 2 and name Cheese give "2x Cheese".
 */
package app.model;

import com.braronia.app.core.models.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModifierFormatter extends Lambda implements Function1 {
    public static final ModifierFormatter INSTANCE = new ModifierFormatter();

    public ModifierFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Modifier modifier = (Modifier) obj;
        // A non-Modifier argument has already thrown ClassCastException at the cast, and a null
        // argument throws here.
        Intrinsics.checkNotNullParameter(modifier, "it");
        return modifier.getQty() + "x " + modifier.getName();
    }
}
