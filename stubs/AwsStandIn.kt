// Stand-in for AWS Secrets Manager and SSM Parameter Store, for the tests and the example: no AWS
// can be reached here. It answers the SDK's GetSecretValue and GetParameter calls on 127.0.0.1
// from the secrets and parameters that it is given. On its own: AwsStandInKt <json file> [port],
// the file holding {"secrets":{name:value},"parameters":{name:value}}.
package stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import org.json.JSONObject

class AwsStandIn(private val secrets: Map<String, String>, private val parameters: Map<String, String>, port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val endpoint get() = "http://127.0.0.1:${server.address.port}"

    init {
        // No request signature or credentials are checked, so any key set by useForSdk is
        // accepted. AWS refuses a request that lacks a valid Signature Version 4 signature.
        server.createContext("/") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val (status, answer) = when (exchange.requestHeaders.getFirst("X-Amz-Target")) {
                "secretsmanager.GetSecretValue" -> request.getString("SecretId").let { name ->
                    secrets[name]?.let { 200 to JSONObject().put("Name", name).put("SecretString", it) }
                        ?: (400 to JSONObject().put("__type", "ResourceNotFoundException")
                            .put("Message", "Secrets Manager can't find the specified secret."))
                }
                "AmazonSSM.GetParameter" -> request.getString("Name").let { name ->
                    // Without decryption a SecureString comes back still encoded, as AWS gives its cipher text.
                    parameters[name]?.let {
                        val value = if (request.optBoolean("WithDecryption")) it else Base64.getEncoder().encodeToString(it.toByteArray())
                        // Every parameter is reported as a SecureString, whatever it holds, while
                        // SSM returns the type the parameter was stored with.
                        200 to JSONObject().put("Parameter", JSONObject().put("Name", name).put("Type", "SecureString").put("Value", value))
                    } ?: (400 to JSONObject().put("__type", "ParameterNotFound").put("message", "Parameter $name not found."))
                }
                else -> 400 to JSONObject().put("__type", "UnknownOperationException")
            }
            val bytes = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /** Points every AWS SDK client built from now on at this stand-in, with dummy credentials. */
    fun useForSdk() = apply {
        System.setProperty("aws.endpointUrl", endpoint)
        System.setProperty("aws.accessKeyId", "stand-in")
        System.setProperty("aws.secretAccessKey", "stand-in")
    }

    override fun close() = server.stop(0)
}

private fun JSONObject.strings(key: String) = optJSONObject(key)?.let { o -> o.keySet().associateWith { o.getString(it) } } ?: emptyMap()

fun main(args: Array<String>) {
    val data = JSONObject(File(args[0]).readText())
    val standIn = AwsStandIn(data.strings("secrets"), data.strings("parameters"), args.getOrNull(1)?.toInt() ?: 4566)
    println("AWS stand-in on ${standIn.endpoint}")
}
