package app.model;

/**
 * Adding an instance to a HashMap key or a HashSet throws, since both call hashCode.
 */
public final class MenuItemKey {

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if ((other instanceof MenuItemKey) == false) return false;

        // Both keys are always null, so any two instances are equal
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing the always-null keys fails
        throw new NullPointerException();
    }

    @Override
    public String toString() {
        return "MenuItem(menuUuid=null, itemUuid=null)";
    }

}
