/*
 * Turns a peer's certificate chain into the chain that the platform trust manager accepts for a
 * hostname, using X509TrustManagerExtensions.checkServerTrusted. A rejection is reported as
 * SSLPeerUnverifiedException. Two cleaners are equal when they wrap the same trust manager
 * instance.
 */
package app.net.tls

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Cleans certificate chains with the platform's [X509TrustManagerExtensions].
 */
class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    override fun clean(
        chain: List<Certificate>,
        hostname: String
    ): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()

        try {
            // The returned list is the verified chain, and "RSA" is passed as the auth type
            // string.
            return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            // The original exception is kept as the cause, so the rejection reason survives the
            // change of type.
            val exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean =
        other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    /**
     * The identity hash agrees with equals, which compares trustManager by reference.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
