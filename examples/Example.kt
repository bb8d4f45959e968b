// Example: reads database settings from the AWS stand-in, calls a stored procedure on H2 standing
// in for SQL Server, encrypts its answer, formats a phone number and wraps an exception.
// Run it with the README's command; its first argument is the JSON request.
package examples

import java.sql.ResultSet
import java.sql.Types
import org.cyredor.utility.aws.AwsParameter
import org.cyredor.utility.aws.AwsSecret
import org.cyredor.utility.binary.AesGcm
import org.cyredor.utility.database.DatabaseUtil
import org.cyredor.utility.exception.BadRequestException
import org.cyredor.utility.exception.exceptionWrapper
import org.cyredor.utility.general.formatPhone
import org.h2.tools.SimpleResultSet
import org.json.JSONObject
import stubs.AwsStandIn

/** The stored procedure: welcomes the customer named in the request. */
fun welcome(request: String?, out: String?): ResultSet = SimpleResultSet().apply {
    // The answer goes in the first column, RESPONSE, whose text callStoredProcedure returns;
    // RETURN_VALUE and OUTPUT stay null.
    listOf("RESPONSE", "RETURN_VALUE", "OUTPUT").forEach { addColumn(it, Types.VARCHAR, 0, 0) }
    // A null request parses as an empty object, so a null request and a request without name both
    // greet "customer".
    val name = JSONObject(request ?: "{}").optString("name", "customer")
    // org.json decides the key order of the text, not the order of the put calls; StartTest
    // expects responseMessage before responseCode.
    addRow(JSONObject().put("responseCode", "00").put("responseMessage", "Welcome, $name").toString(), null, null)
}

fun main(args: Array<String>) {
    val request = args.firstOrNull() ?: """{"name":"Ada"}"""
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections; host, username and
    // password become the secret's URL, user and password.
    val settings = """{"host":"jdbc:h2:mem:example;MODE=MSSQLServer;DB_CLOSE_DELAY=-1","username":"sa","password":""}"""
    // The first map is served as secrets and the second as parameters; use closes AwsStandIn after
    // the block, so every AWS read has to happen inside it.
    val answer = AwsStandIn(mapOf("example/database" to settings), emptyMap()).useForSdk().use {
        val secret = AwsSecret(AwsParameter()).getSecret("AwsSecret", "example/database", "eu-west-1")
        // false builds the connection from the secret's URL rather than a JNDI lookup.
        val database = DatabaseUtil(secret, false)
        // The alias binds WELCOME to the top-level welcome function, whose JVM class is ExampleKt;
        // it has to exist before the procedure is called.
        database.sql2oConnection!!.jdbcConnection.createStatement()
            .use { it.execute("CREATE ALIAS IF NOT EXISTS WELCOME FOR \"examples.ExampleKt.welcome\"") }
        database.callStoredProcedure("WELCOME", mapOf("jsonrequest" to request))
    }
    println("Procedure answered: $answer")
    val aes = AesGcm()
    val token = aes.encryptWithPrefixIV(answer)
    println("Encrypted: $token")
    println("Decrypted: ${aes.decryptWithPrefixIV(token)}")
    println("Phone 0803 123 4567 (+234): ${"0803 123 4567".formatPhone("234")}")
    println("BadRequestException: ${exceptionWrapper { throw BadRequestException("name is missing") }}")
}
