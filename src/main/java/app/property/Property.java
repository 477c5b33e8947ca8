/*
 * A named accessor for a value on a target object. set throws UnsupportedOperationException naming
 * the property unless a subclass overrides it.
 */
package app.property;

public abstract class Property<T, V> {
    public final String name;

    public Property(String str) {
        this.name = str;
    }

    public void set(T t, V v) {
        throw new UnsupportedOperationException("Property " + this.name + " is read-only");
    }

    public abstract V get(T t);
}
