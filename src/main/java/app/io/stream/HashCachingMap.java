/*
 * The cached hash uses 0 to mean not yet computed, so a map whose real hash is 0 is recomputed on
 * every call. Each mutating override resets the cache before delegating, so the next hashCode call
 * rebuilds it from the new contents.
 */
package app.io.stream;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An {@link ArrayMap} that caches its {@link #hashCode()} and clears the cache on every mutation.
 */
public final class HashCachingMap<K, V> extends ArrayMap<K, V> {

  public int hashCode;

  @Override
  public final void clear() {
    hashCode = 0;
    super.clear();
  }

  @Override
  public final int hashCode() {
    // A zero cache triggers computation, whether it was never filled or was reset by a mutation.
    if (hashCode == 0) {
      hashCode = super.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void putAll(SimpleArrayMap array) {
    hashCode = 0;
    super.putAll(array);
  }

  @Override
  public final V removeAt(int index) {
    hashCode = 0;
    return super.removeAt(index);
  }

  @Override
  public final V setValueAt(int index, V value) {
    hashCode = 0;
    return super.setValueAt(index, value);
  }

  @Override
  public final V put(K key, V value) {
    hashCode = 0;
    return super.put(key, value);
  }

}
