/*
 * Configures Conscrypt sockets through Conscrypt's static helpers. Session tickets are turned on
 * and ALPN names are set before the handshake, and the negotiated protocol is read afterwards. The
 * factory matches only when the Conscrypt platform is supported and Conscrypt recognizes the
 * socket, and it builds a new stateless adapter.
 */
package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    companion object {
        @JvmField
        val factory = Factory()
    }

    class Factory : CachingSocketAdapter.SocketAdapterFactory {
        override fun matchesSocket(sslSocket: SSLSocket): Boolean =
            ConscryptPlatform.isSupported &&
                Conscrypt.isConscrypt(sslSocket)

        override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Non-Conscrypt sockets get no settings.
        if (!matchesSocket(sslSocket)) return
        Conscrypt.setUseSessionTickets(sslSocket, true)
        Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported
}
