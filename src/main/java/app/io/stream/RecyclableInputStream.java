package app.io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * An implementation of {@link InputStream} which delegates to a wrapped {@link InputStream},
 * recording any {@link IOException} thrown while reading or skipping instead of throwing it.
 * Once the caller is done with this {@link InputStream} they call {@link #release()} to return
 * it to {@link #POOL}.
 */
public final class RecyclableInputStream extends InputStream {

  /**
   * Shared between threads, so offers to it are made under its own lock.
   */
  public static final ArrayDeque<RecyclableInputStream> POOL = new ArrayDeque<>(0);

  public IOException lastException;

  public InputStream wrapped;

  /**
   * Returns this objects instance to the static {@link #POOL}.
   */
  public void release() {
    // Cleared before pooling so a reused instance carries neither the old stream nor its
    // exception.
    lastException = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public int available() throws IOException {
    // Only the read and skip methods swallow errors. This method, close, mark and reset still
    // propagate them and need wrapped to be set.
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  /**
   * An IOException is stored in lastException and reported as end of stream. Callers must check
   * lastException to tell a failure from a real end.
   */
  @Override
  public int read() {
    try {
      return wrapped.read();
    } catch (IOException e) {
      lastException = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] bytes) {
    try {
      return wrapped.read(bytes);
    } catch (IOException e) {
      lastException = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] bytes, int byteOffset, int byteCount) {
    try {
      return wrapped.read(bytes, byteOffset, byteCount);
    } catch (IOException e) {
      lastException = e;
      return -1;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long n) {
    try {
      return wrapped.skip(n);
    } catch (IOException e) {
      lastException = e;
      // A failed skip reports zero bytes skipped.
      return 0;
    }
  }

}
