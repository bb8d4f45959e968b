/*
 * Tests AwsSecret against AwsStandIn, which holds one settings JSON as a secret under bank/db and
 * as a parameter under /bank/db. The first argument of getSecret picks the service, and both
 * services must give the same AwsSecretResponse.
 */
package org.cyredor.utility.aws

import org.cyredor.utility.aws.model.response.AwsSecretResponse
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import software.amazon.awssdk.services.secretsmanager.model.SecretsManagerException
import software.amazon.awssdk.services.ssm.model.ParameterNotFoundException
import stubs.AwsStandIn

class AwsSecretTest {
    companion object {
        private const val SETTINGS = """{"host":"jdbc:h2:mem:bank","username":"teller","password":"s3cret","port":"1433","jndi":"jdbc/bank"}"""
        private lateinit var standIn: AwsStandIn

        @JvmStatic
        @BeforeAll
        fun start() {
            // Created once before all tests and closed after them in stop, so every test reads the
            // same two maps.
            standIn = AwsStandIn(mapOf("bank/db" to SETTINGS), mapOf("/bank/db" to SETTINGS)).useForSdk()
        }

        @JvmStatic
        @AfterAll
        fun stop() = standIn.close()
    }

    /**
     * The JSON keys host, username, password, port and jndi land in pwbUrl, pwbUsername,
     * pwbPassword, pwbPort and jndi.
     */
    private val expected = AwsSecretResponse(pwbPassword = "s3cret", pwbUsername = "teller", pwbUrl = "jdbc:h2:mem:bank", pwbPort = "1433", jndi = "jdbc/bank")
    private val awsSecret = AwsSecret(AwsParameter())

    @Test
    fun `a secret from Secrets Manager maps onto AwsSecretResponse`() {
        assertEquals(expected, awsSecret.getSecret("AwsSecret", "bank/db", "eu-west-1"))
    }

    @Test
    fun `a parameter from Parameter Store is read decrypted`() {
        assertEquals(expected, awsSecret.getSecret("AwsParameter", "/bank/db", "eu-west-1"))
    }

    @Test
    fun `an unknown parameter or secret reaches the caller`() {
        // A name that is not stored gets no default answer: the SDK's own not-found exceptions
        // reach the test.
        assertThrows(ParameterNotFoundException::class.java) { awsSecret.getSecret("AwsParameter", "/bank/none", "eu-west-1") }
        assertThrows(SecretsManagerException::class.java) { awsSecret.getSecret("AwsSecret", "bank/none", "eu-west-1") }
    }
}
