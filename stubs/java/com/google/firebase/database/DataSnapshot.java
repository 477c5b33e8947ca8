// Stand-in for firebase-database's DataSnapshot (see FirebaseDatabase in this folder): the value read
// at one path.
package com.google.firebase.database;

public final class DataSnapshot {

  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  public boolean exists() {
    return value != null;
  }

  /** The value as the given class; a value of another type fails, as in the real library. */
  public <T> T getValue(Class<T> valueType) {
    if (value == null) {
      return null;
    }
    if (!valueType.isInstance(value)) {
      throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + valueType.getSimpleName());
    }
    return valueType.cast(value);
  }
}
