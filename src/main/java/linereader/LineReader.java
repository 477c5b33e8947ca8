/*
 * Reads text lines from a file stream in US-ASCII through an 8192-byte buffer, returning each line
 * without its '\n' or '\r\n' ending. readLine first scans the buffered bytes for '\n'. When the
 * line runs past the buffer, it copies the pieces into a growing ByteArrayOutputStream and refills
 * until a '\n' turns up. pos and end mark the unread part of the buffer, and both methods lock on
 * the stream, so readLine and close calls from different threads run one at a time.
 */
package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
    /**
     * Set to null by close, and readLine reports the null buffer as a closed reader.
     */
    public byte[] buffer;
    public final Charset charset;
    /**
     * pos is the next unread index and end is one past the last valid byte; pos >= end means the
     * buffer is used up.
     */
    public int end;
    public final InputStream inputStream;
    public int pos;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        // A null charset throws NullPointerException. Any charset other than US-ASCII is
        // rejected.
        if (charset != null) {
            Charset supported = StandardCharsets.US_ASCII;
            if (charset.equals(supported)) {
                this.inputStream = fileInputStream;
                this.charset = charset;
                this.buffer = new byte[8192];
                return;
            }
            throw new IllegalArgumentException("Unsupported encoding");
        }
        throw null;
    }

    public final String readLine() throws IOException {
        synchronized (this.inputStream) {
            byte[] data = this.buffer;
            if (data == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only when used up. An end-of-stream read here throws
            // EOFException, so reading past the last line always fails instead of returning null.
            if (this.pos >= this.end) {
                int read = this.inputStream.read(data, 0, data.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            // Example: buffered bytes "hi\r\n" give start 0 and '\n' at index 3. Byte 2 is '\r',
            // so lineEnd becomes 2 and "hi" is returned, with pos moved to 4. A lone '\n' at pos
            // returns "".
            for (int index = this.pos; index != this.end; index++) {
                byte[] current = this.buffer;
                if (current[index] == 10) {
                    int start = this.pos;
                    int lineEnd = index;
                    if (index != start) {
                        int before = index - 1;
                        // Drop the '\r' of a "\r\n" line ending
                        if (current[before] == 13) {
                            lineEnd = before;
                        }
                    }
                    String line = new String(current, start, lineEnd - start, this.charset.name());
                    this.pos = index + 1;
                    return line;
                }
            }
            // The line continues past the buffer: the rest is collected in a stream sized for the
            // leftover bytes plus 80.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public final String toString() {
                    int length = this.count;
                    // Covers a "\r\n" split across refills. Example: a buffer ending "ab\r"
                    // followed by a chunk starting "\n" writes "ab\r", finds '\n' at index 0 with
                    // nothing more to write, and returns "ab".
                    if (length > 0 && this.buf[length - 1] == 13) {
                        length--;
                    }
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buffer, this.pos, this.end - this.pos);
                // end is set to -1 before the read, so if the read throws, pos >= end holds on the
                // next call and the buffer is refilled instead of re-reading copied bytes.
                this.end = -1;
                byte[] next = this.buffer;
                int read2 = this.inputStream.read(next, 0, next.length);
                // Reaching the end of the stream inside a line throws EOFException, so a last line
                // with no '\n' is never returned and its collected bytes are discarded.
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                for (int index = this.pos; index != this.end; index++) {
                    byte[] current = this.buffer;
                    if (current[index] == 10) {
                        int start = this.pos;
                        if (index != start) {
                            out.write(current, start, index - start);
                        }
                        this.pos = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Only the first close closes the stream; later calls find a null buffer and do nothing.
        synchronized (this.inputStream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }
}
