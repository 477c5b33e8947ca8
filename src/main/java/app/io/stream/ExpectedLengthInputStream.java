/*
 * Input stream wrapper that fails at end of stream if fewer bytes arrived than the length given at
 * construction. Every read path goes through countBytes, which adds each positive count and checks
 * the total when the wrapped stream reports end.
 */
package app.io.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {

  public final long expectedLength;

  public int bytesRead;

  public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
    super(inputStream);
    this.expectedLength = expectedLength;
  }

  /**
   * A negative count means end of stream. With expectedLength 100 and bytesRead 60, the
   * IOException reports "expected: 100, but read: 60". Reading more than expected is never an
   * error.
   */
  public final void countBytes(int count) throws IOException {
    if (count >= 0) {
      bytesRead += count;
    }
    else {
      long outstandingBytes = expectedLength - bytesRead;
      if (outstandingBytes > 0) {
        throw new IOException("Failed to read all expected data"
          + ", expected: " + expectedLength
          + ", but read: " + bytesRead);
      }
    }
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream reports, cast to
    // int.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int value = super.read();
    // Maps a single byte to a count of 1 and end of stream to -1, so countBytes treats both paths
    // the same.
    countBytes(value >= 0 ? 1 : -1);
    return value;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // Routes through the three-argument read so counting happens in one place.
    return read(buffer, 0, buffer.length);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int count = super.read(buffer, byteOffset, byteCount);
    countBytes(count);
    return count;
  }

}
