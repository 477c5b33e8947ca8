package app.io.stream;

/**
 * A {@link p.b_2} that caches its {@link #hashCode()} and clears the cache on every mutation.
 */
public final class HashCachingMap<K, V> extends p.b_2<K, V> {

  /**
   * Zero means not cached, so a map whose real hash is 0 recomputes it on every call.
   */
  public int hashCode;

  @Override
  public final void clear() {
    // Every mutating override resets the cache before delegating, so the next hashCode() reflects
    // the new contents.
    hashCode = 0;
    super.clear();
  }

  @Override
  public final int hashCode() {
    if (hashCode == 0) {
      hashCode = super.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void i(p.b_2 array) {
    hashCode = 0;
    super.i(array);
  }

  @Override
  public final V j(int index) {
    hashCode = 0;
    return super.j(index);
  }

  @Override
  public final V k(int index, V value) {
    hashCode = 0;
    return super.k(index, value);
  }

  @Override
  public final V put(K key, V value) {
    hashCode = 0;
    return super.put(key, value);
  }

}
