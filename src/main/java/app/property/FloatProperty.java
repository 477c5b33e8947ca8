/*
 * Routes boxed Float writes to setFloat. A null value throws NullPointerException when it is
 * unboxed.
 */
package app.property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    @Override
    public final void set(T obj, Float obj2) {
        setFloat((T) obj, (float) ((Float) obj2).floatValue());
    }

    public abstract void setFloat(T t, float f);

    public FloatProperty(String str) {
        super(str);
    }
}
