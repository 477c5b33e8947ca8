package testing

import app.coroutines.CoroutineLauncher
import com.braronia.app.core.data.db.SooDatabase
import org.junit.rules.ExternalResource
import java.net.HttpURLConnection
import java.net.URL
import stub.backend.StubServer

/** The stand-in backend for a test class: started on a free port, the app's services pointed at it. */
class StubBackend : ExternalResource() {
    private lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(0)
        System.setProperty(CoroutineLauncher.API_BASE_PROPERTY, server.baseUrl())
    }

    override fun after() {
        System.clearProperty(CoroutineLauncher.API_BASE_PROPERTY)
        server.stop()
    }

    fun baseUrl(): String = server.baseUrl()

    /** Calls one of the backend's test endpoints, /__stub/NAME (reset, otp ...). */
    fun stub(method: String, name: String, query: String = ""): String {
        val connection = URL(server.baseUrl() + "/__stub/" + name + query).openConnection() as HttpURLConnection
        connection.requestMethod = method
        return connection.inputStream.bufferedReader().readText()
    }
}

/** Each test opens the app's database afresh: the accessor keeps one instance per process. */
class FreshDatabase : ExternalResource() {
    override fun before() = close()

    override fun after() = close()

    private fun close() {
        SooDatabase.instance?.close()
        SooDatabase.instance = null
    }
}
