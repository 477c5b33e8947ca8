package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/** Creates its delegate on the first matching socket and reuses it afterwards. */
public final class CachingSocketAdapter implements SocketAdapter {
    /**
     * Null until the first socket the factory matches; once set it is never replaced or cleared.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public CachingSocketAdapter(SocketAdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return factory.matchesSocket(sslSocket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter;
        // Creation and read happen under the lock so concurrent first calls create only one
        // delegate; the delegate itself is then called outside the lock.
        synchronized (this) {
            if (delegate == null && factory.matchesSocket(sslSocket)) {
                delegate = factory.createAdapter(sslSocket);
            }
            adapter = delegate;
        }
        // Null until some socket passed to this adapter has matched the factory.
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public final void configureTlsExtensions(
            SSLSocket sslSocket,
            String hostname,
            List<? extends Protocol> protocols
    ) {
        SocketAdapter adapter;
        synchronized (this) {
            if (delegate == null && factory.matchesSocket(sslSocket)) {
                delegate = factory.createAdapter(sslSocket);
            }
            adapter = delegate;
        }
        // With no delegate yet, the socket is left without TLS extensions configured and no error
        // is raised.
        if (adapter != null) {
            adapter.configureTlsExtensions(
                    sslSocket,
                    hostname,
                    protocols
            );
        }
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    /** Creates {@link SocketAdapter} instances for the socket classes it supports. */
    public interface SocketAdapterFactory {
        /** Is the provided `sslSocket` an instance of a supported class. */
        boolean matchesSocket(SSLSocket sslSocket);

        /** Create a SocketAdapter for the provided `sslSocket`'s class. */
        SocketAdapter createAdapter(SSLSocket sslSocket);
    }
}
