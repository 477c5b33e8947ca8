package app.map;

public final class ValueHolder<T> {
	public T value;
	public Integer number;
	public String label;

	public ValueHolder(Boolean value, Integer number, String label) {
		this();
		// Stored through an unchecked cast. Reading value as any type but Boolean fails where it
		// is read.
		this.value = (T) value;
		this.number = number;
		this.label = label;
	}

	// Bits 2 and 4 of mask replace number and label with null.
	public ValueHolder(Boolean value, Integer number, String label, int mask) {
		this(value, (mask & 2) != 0 ? null : number, (mask & 4) != 0 ? null : label);
	}

	public ValueHolder() {
	}
}
