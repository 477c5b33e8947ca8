/*
 * Recognises socket classes whose name starts with the configured package prefix and builds an
 * OpenSslSocketAdapter for them, bound to the OpenSSLSocketImpl class found among the socket's
 * superclasses.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;

public final class ConscryptAdapterFactory implements CachingSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    public ConscryptAdapterFactory() {
        packagePrefix = "com.google.android.gms.org.conscrypt";
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // The added dot makes only classes inside that package or its subpackages match, not a
        // package whose name merely begins with the same text.
        return StringsKt.startsWith(sslSocket.getClass().getName(), packagePrefix + ".", false);
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket sslSocket) {
        Class socketClass;
        Class originalClass = socketClass = sslSocket.getClass();

        // Walk up the hierarchy until the OpenSSL implementation class is found.
        while (!"OpenSSLSocketImpl".equals(socketClass.getSimpleName())) {
            socketClass = socketClass.getSuperclass();
            if (socketClass == null) {
                throw new AssertionError(
                        "No OpenSSLSocketImpl superclass of socket of type " + originalClass);
            }
        }

        return new OpenSslSocketAdapter(socketClass);
    }
}
