/*
 * Fills the same adapter role for Bouncy Castle JSSE sockets. ALPN names go into the socket's
 * BCSSLParameters, and the negotiated protocol is read from the BCSSLSocket. The shared factory
 * lets a CachingSocketAdapter choose this adapter only when the Bouncy Castle platform is
 * available and the socket is a BCSSLSocket.
 */
package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    companion object {
        @JvmField
        val factory = Factory()
    }

    class Factory : CachingSocketAdapter.SocketAdapterFactory {
        override fun matchesSocket(sslSocket: SSLSocket): Boolean =
            BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

        /**
         * The adapter holds no state, so the socket is used only for matching.
         */
        override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = with(sslSocket as BCSSLSocket) {
        when (val protocol = applicationProtocol) {
            null, "" -> null
            else -> protocol
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of other types are left untouched.
        if (!matchesSocket(sslSocket)) return
        with(sslSocket as BCSSLSocket) {
            with(parameters) {
                applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
                // Inside the inner with, this is the parameters object. Assigning it to the
                // socket's parameters property applies the ALPN list.
                parameters = this
            }
        }
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported
}
