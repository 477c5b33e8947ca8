/*
 * Adapts OkHttp's TLS setup to Android's SSLSockets API. It recognizes platform sockets and turns
 * on session tickets. It sets the ALPN protocol names before the handshake and reads back the
 * negotiated protocol afterwards. isSupported limits its use to Android at API level Q (29) or
 * later.
 */
package app.net.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * An implementation of [SocketAdapter] for Android OS APIs >= 29.
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        when (val protocol = sslSocket.applicationProtocol) {
            // When no ALPN protocol was negotiated the value can be null or empty, and both become
            // null.
            null, "" -> null
            else -> protocol
        }

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            // Assigning the parameters back to the socket is what applies the new ALPN list.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Platform argument failures reach callers as an IOException, like other connection
            // errors.
            throw IOException("Android internal error", e)
        }
    }

    override fun isSupported(): Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    companion object
}
