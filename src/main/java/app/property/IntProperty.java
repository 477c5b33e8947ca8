/*
 * Routes boxed Integer writes to setInt. A null value throws NullPointerException when it is
 * unboxed.
 */
package app.property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String str) {
        super(str);
    }

    public abstract void setInt(Object obj, int i);

    @Override
    public final void set(T obj, Integer obj2) {
        setInt(obj, ((Integer) obj2).intValue());
    }
}
