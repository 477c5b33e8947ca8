/*
 * Input stream over a RecyclableInputStream that, after mark, lets reads and skips consume at most
 * the mark's read limit. Integer.MIN_VALUE in limit means no cap, and reset restores that state.
 * clampToLimit shrinks each request to what is left, and consumeLimit subtracts what was actually
 * read.
 */
package app.io.stream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {

  /**
   * Integer.MIN_VALUE is the no-cap sentinel, set at construction and after reset.
   */
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(RecyclableInputStream inputStream) {
    super(inputStream);
  }

  @Override
  public int available() throws IOException {
    return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
  }

  @SuppressWarnings("NumericCastThatLosesPrecision")
  public final void consumeLimit(long bytesRead) {
    // Nothing is subtracted when there is no cap or the read hit end of stream.
    if (limit == Integer.MIN_VALUE || bytesRead == -1) {
      return;
    }
    // With limit 10, reading 4 bytes leaves 6.
    limit = (int) (limit - bytesRead);
  }

  public final long clampToLimit(long n) {
    // An exhausted limit returns -1, which callers treat as end of stream.
    if (limit == 0) {
      return -1;
    }
    // With limit 6, a request for 8 bytes becomes 6.
    if (limit != Integer.MIN_VALUE && n > limit) {
      return limit;
    }
    return n;
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int b = super.read();
    consumeLimit(1);
    return b;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampToLimit(byteCount);
    // Skipping past an exhausted limit skips nothing, so 0 is returned.
    if (byteCount == -1) {
      return 0;
    }

    long skipped = super.skip(byteCount);
    consumeLimit(skipped);

    return skipped;
  }

  @SuppressWarnings("NumericCastThatLosesPrecision")
  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    int clamped = (int) clampToLimit(byteCount);
    if (clamped == -1) {
      return -1;
    }
    // Only the clamped count is requested, and the bytes actually read are then subtracted from
    // the limit.
    int read = super.read(buffer, offset, clamped);
    consumeLimit(read);
    return read;
  }

}
