/*
 * Value holder for one AES-GCM encryption result: the ciphertext, the IV the cipher produced and
 * the save time in epoch milliseconds. Encryptor.encrypt builds it. Decryption needs both byte
 * arrays together with the same key-store key. The arrays are held as given.
 */
package app.security;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedMessage {
    public final byte[] ciphertext;
    public final byte[] iv;
    public final long savedAt;

    public EncryptedMessage(byte[] bArr, byte[] bArr2, long j) {
        this.ciphertext = bArr;
        this.iv = bArr2;
        this.savedAt = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptedMessage)) {
            return false;
        }
        EncryptedMessage encryptedMessage = (EncryptedMessage) obj;
        if (!Intrinsics.areEqual(this.ciphertext, encryptedMessage.ciphertext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iv, encryptedMessage.iv)) {
            return false;
        }
        if (this.savedAt != encryptedMessage.savedAt) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the array contents with Arrays.hashCode, combined with multiplier 31, then folds
        // the long into an int by XORing its high and low 32 bits, so savedAt 1L<<32 contributes
        // 1.
        int hashCode = (Arrays.hashCode(this.iv) + (Arrays.hashCode(this.ciphertext) * 31)) * 31;
        long j = this.savedAt;
        return hashCode + ((int) (j ^ (j >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EncryptedMessage(ciphertext=");
        // Arrays.toString prints each byte as a signed number, for example [1, -2], rather than
        // the array identity.
        sb.append(Arrays.toString(this.ciphertext));
        sb.append(", iv=");
        sb.append(Arrays.toString(this.iv));
        sb.append(", savedAt=");
        sb.append(this.savedAt);
        sb.append(")");
        return sb.toString();
    }
}
