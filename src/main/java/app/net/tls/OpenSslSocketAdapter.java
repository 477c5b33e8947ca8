package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * Socket adapter for one OpenSSLSocketImpl class (Conscrypt as bundled by Play services); OkHttp's
 * AndroidSocketAdapter does the reflective TLS extension calls on that class.
 */
public final class OpenSslSocketAdapter implements SocketAdapter {
    public final AndroidSocketAdapter delegate;

    @SuppressWarnings("unchecked")
    public OpenSslSocketAdapter(Class socketClass) {
        this.delegate = new AndroidSocketAdapter(socketClass);
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return delegate.matchesSocket(sslSocket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        return delegate.getSelectedProtocol(sslSocket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        delegate.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public final boolean isSupported() {
        return delegate.isSupported();
    }
}
