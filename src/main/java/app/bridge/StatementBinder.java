/*
 * Binds SQL arguments by 1-based index, either straight onto an Android SQLiteProgram or into a
 * List of values, and every method chooses the target by kind. Kind 0 treats target as a List and
 * fills it through bindObject. Any other kind forwards to the matching SQLiteProgram bind call,
 * and only in that case does close release the program. The constructor here sets kind 1.
 */
package app.bridge;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class StatementBinder implements k1.d_2 {
    public final Object target;
    public final int kind;

    public StatementBinder(SQLiteProgram delegate) {
        this.kind = 1;
        this.target = delegate;
    }

    // Stores the value at the 1-based index, growing the list with nulls as needed.
    public final void bindObject(int index, Object value) {
        // Example: with size 2, index 5 gives slot 4. The loop appends nulls while size runs 2, 3,
        // 4, leaving size 5, and then set fills slot 4. An index already inside the list
        // overwrites the old value, and index 0 gives slot -1, which set rejects.
        int zeroBasedIndex = index - 1;
        if (zeroBasedIndex >= ((List) this.target).size()) {
            int size = ((List) this.target).size();
            if (size <= zeroBasedIndex) {
                while (true) {
                    ((List) this.target).add(null);
                    if (size == zeroBasedIndex) {
                        break;
                    } else {
                        size++;
                    }
                }
            }
        }
        ((List) this.target).set(zeroBasedIndex, value);
    }

    /**
     * The method letters map to SQLite types: A is blob, N null, j string, q double and w long. On
     * the list path, primitives are boxed before they are stored.
     */
    @Override // k1.d_2
    public final void A(int i, byte[] bArr) {
        switch (this.kind) {
            case 0:
                bindObject(i, bArr);
                return;
            default:
                ((SQLiteProgram) this.target).bindBlob(i, bArr);
                return;
        }
    }

    @Override // k1.d_2
    public final void N(int i) {
        switch (this.kind) {
            case 0:
                bindObject(i, null);
                return;
            default:
                ((SQLiteProgram) this.target).bindNull(i);
                return;
        }
    }

    @Override // k1.d_2
    public final void close() {
        // Kind 0 holds nothing to release, so closing it does nothing.
        switch (this.kind) {
            case 0:
                return;
            default:
                ((SQLiteProgram) this.target).close();
                return;
        }
    }

    @Override // k1.d_2
    public final void j(int i, String str) {
        switch (this.kind) {
            case 0:
                bindObject(i, str);
                return;
            default:
                ((SQLiteProgram) this.target).bindString(i, str);
                return;
        }
    }

    @Override // k1.d_2
    public final void q(int i, double d) {
        switch (this.kind) {
            case 0:
                bindObject(i, Double.valueOf(d));
                return;
            default:
                ((SQLiteProgram) this.target).bindDouble(i, d);
                return;
        }
    }

    @Override // k1.d_2
    public final void w(int i, long j) {
        switch (this.kind) {
            case 0:
                bindObject(i, Long.valueOf(j));
                return;
            default:
                ((SQLiteProgram) this.target).bindLong(i, j);
                return;
        }
    }
}
