/*
 * Immutable pairing of a name with a boolean flag, with equality, hashing and text derived from
 * both fields.
 */
package gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        // A null name throws here, so equals and hashCode can rely on name being non-null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GateKeeper)) {
            return false;
        }
        GateKeeper gateKeeper = (GateKeeper) obj;
        if (!Intrinsics.areEqual(this.name, gateKeeper.name)) {
            return false;
        }
        return this.value == gateKeeper.value;
    }

    public final int hashCode() {
        // Example: name "a" (hash 97) with value true gives 97 * 31 + 1 = 3008.
        return (this.name.hashCode() * 31) + (this.value ? 1 : 0);
    }

    public final String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ")";
    }
}
