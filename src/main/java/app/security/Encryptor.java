/*
 * Encrypts a password with an AES key kept in the Android key store under an alias given by the
 * caller. encrypt fetches or creates that key through getSecretKey and runs AES/GCM/NoPadding in
 * encrypt mode over the password's UTF-8 bytes. It wraps the ciphertext, the IV the cipher chose
 * and the current time in an EncryptedMessage. Instances come from FACTORY, a LazyWithArg built
 * around a reference to the Context constructor.
 */
package app.security;

import android.content.Context;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.NoSuchPaddingException;

import app.format.LazyWithArg;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class Encryptor {
    public static final Factory FACTORY = new Factory();
    public final Context context;
    public final ArrayList<Object> messages = new ArrayList<>();

    public static final class Factory extends LazyWithArg<Encryptor, Context> {

        public Factory() {
            super(ContextConstructor.CREATOR);
        }

        /**
         * Function reference to Encryptor(Context), handed to LazyWithArg as the way to build an
         * instance from its argument.
         */
        public static final class ContextConstructor extends FunctionReferenceImpl implements Function1 {
            public static final ContextConstructor CREATOR = new ContextConstructor();

            public ContextConstructor() {
                super(1, Encryptor.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }

            /**
             * Casts the argument to Context, so an argument of any other type fails with
             * ClassCastException.
             */
            public final Object invoke(Object obj) {
                return new Encryptor((Context) obj);
            }
        }
    }

    public Encryptor(Context context2) {
        this.context = context2;
    }

    public EncryptedMessage encrypt(String str, String str2) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Both arguments are checked for null first, so a null uuid or password throws before the
        // key store is touched.
        Intrinsics.checkNotNullParameter(str, "uuid");
        Intrinsics.checkNotNullParameter(str2, "password");
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(transformation)");
        // Mode 1 is Cipher.ENCRYPT_MODE, and no IV is passed, so the provider picks the IV that is
        // read back after doFinal; the uuid doubles as the key alias.
        instance.init(1, getSecretKey(str));
        Charset forName = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName, "forName(\"UTF-8\")");
        // UTF-8 fixes the byte form, so decryption must decode with UTF-8 to get the same password
        // back.
        byte[] bytes = str2.getBytes(forName);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // In GCM the output is the encrypted bytes followed by the authentication tag, so with a
        // 16-byte tag an 8-byte password yields 24 bytes.
        byte[] doFinal = instance.doFinal(bytes);
        Intrinsics.checkNotNullExpressionValue(doFinal, "ciphertext");
        // The IV has to be read from this cipher after encryption and stored with the ciphertext,
        // because the GCM data cannot be decrypted without it.
        byte[] iv = instance.getIV();
        Intrinsics.checkNotNullExpressionValue(iv, "cipher.iv");
        long currentTimeMillis = System.currentTimeMillis();
        return new EncryptedMessage(doFinal, iv, currentTimeMillis);
    }

    /**
     * The AES key of one user (alias = the user's uuid) in the Android key store, made on first
     * use; the same key decrypts the stored password when the biometric prompt succeeds.
     */
    public static SecretKey getSecretKey(String alias) throws IOException, InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException {
        // load(null) must run before any lookup, because the Android key store is opened without a
        // stream or password.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // An existing alias is reused, so every encryption for one uuid shares a key; an entry
        // under that alias that is not a SecretKey fails the cast.
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The key is authorized for encryption and decryption with GCM and no padding only, so a
        // cipher transformation that differs from these is rejected at init.
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        // generateKey also stores the key under the alias, so the next call finds it through
        // containsAlias instead of making a new one.
        return generator.generateKey();
    }
}
