// Stand-in for SendGrid's v3 mail API (POST https://api.sendgrid.com/v3/mail/send), for the tests:
// SendGrid can't be reached here. An HTTPS server on 127.0.0.1:443 with the self-signed certificate
// for api.sendgrid.com that the build makes into the trust store; the test JVM resolves the host
// through stubs/hosts. It checks the key and the mail, and keeps each mail that it accepts.
package stubs

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

class SendGridStandIn(private val apiKey: String, port: Int = 443) : AutoCloseable {
    val mails: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { store.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
        server.createContext("/v3/mail/send") { exchange ->
            val mail = runCatching { JSONObject(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
            val (status, error) = when {
                exchange.requestMethod != "POST" -> 405 to "method not allowed"
                exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiKey" -> 401 to "The provided authorization grant is invalid, expired, or revoked"
                mail == null || !isComplete(mail) -> 400 to "personalizations with a to address, from, subject and content are required"
                else -> 202.also { mails.add(mail) } to null
            }
            val bytes = error?.let { JSONObject().put("errors", JSONArray().put(JSONObject().put("message", it))).toString().toByteArray() }
            exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
        }
        server.start()
    }

    /**
     * Only the presence of these fields is checked. So this accepts mails that SendGrid refuses
     * with 400, such as content without a type or value, or a from address that is not a valid
     * email.
     */
    private fun isComplete(mail: JSONObject): Boolean =
        mail.optJSONArray("personalizations")?.any { (it as? JSONObject)?.optJSONArray("to")?.isEmpty == false } == true &&
            mail.optJSONObject("from")?.optString("email").isNullOrEmpty().not() &&
            mail.optString("subject").isNotEmpty() && mail.optJSONArray("content")?.isEmpty == false

    override fun close() = server.stop(0)
}
