package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/** Adapter for TLS extension handling on a family of {@link SSLSocket} classes. */
public interface SocketAdapter {
    /** Is the provided `sslSocket` supported by this socket adapter. */
    boolean matchesSocket(SSLSocket sslSocket);

    /** Get the selected protocol of the provided `sslSocket`. */
    String getSelectedProtocol(SSLSocket sslSocket);

    /** Configure the TLS extensions on the given `sslSocket`. */
    void configureTlsExtensions(
            SSLSocket sslSocket,
            String hostname,
            List<? extends Protocol> protocols
    );

    /** Whether or not TLS extensions can be supported according to this adapter. */
    boolean isSupported();
}
