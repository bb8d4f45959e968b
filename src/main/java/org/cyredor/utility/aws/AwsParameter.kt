/*
 * Reads a JSON credential document from AWS Systems Manager Parameter Store or Secrets Manager and
 * maps it onto AwsSecretResponse with the shared GSON instance. Each call builds a client for the
 * given region and closes it after its single read, so no client state is shared between calls.
 * getAswSecret hands its client to getValue for the Secrets Manager fetch.
 */
package org.cyredor.utility.aws

import org.cyredor.utility.aws.model.response.AwsSecretResponse
import org.cyredor.utility.constant.GSON
import software.amazon.awssdk.regions.Region
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClient
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueRequest
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueResponse
import software.amazon.awssdk.services.secretsmanager.model.SecretsManagerException
import software.amazon.awssdk.services.ssm.SsmClient
import software.amazon.awssdk.services.ssm.model.GetParameterRequest
import software.amazon.awssdk.services.ssm.model.GetParameterResponse

class AwsParameter {
    /**
     * Fetches the named parameter with decryption on, so a SecureString comes back as plain text,
     * which must be JSON for the mapping below.
     */
    fun getParameter(storeName: String, region: String): AwsSecretResponse {
        val awsRegion: Region = Region.of(region)
        val ssmClient: SsmClient = SsmClient.builder().region(awsRegion).build()
        val getRequest: GetParameterRequest = GetParameterRequest.builder().name(storeName).withDecryption(true).build()
        // use closes the per-call client after the request, even when the request throws.
        val response: GetParameterResponse = ssmClient.use { it.getParameter(getRequest) }
        val respString: String = response.parameter().value()

        return GSON.fromJson(respString, AwsSecretResponse::class.java)
    }

    fun getAswSecret(secretName: String, region: String): AwsSecretResponse {
        val awsRegion: Region = Region.of(region)
        val secretsClient: SecretsManagerClient = SecretsManagerClient.builder().region(awsRegion).build()

        // The client is built per call, so it is closed once the value is read, whether or not that succeeds.
        val response: String = secretsClient.use { this.getValue(it, secretName) }

        return GSON.fromJson(response, AwsSecretResponse::class.java)
    }

     /**
      * Takes a client that is already built and leaves closing it to the caller; returns the
      * secret's string form.
      */
     fun getValue(secretsClient: SecretsManagerClient, secretName: String?): String {
        return try {
            val valueRequest: GetSecretValueRequest = GetSecretValueRequest.builder().secretId(secretName).build()
            val valueResponse: GetSecretValueResponse = secretsClient.getSecretValue(valueRequest)
            valueResponse.secretString()

        } catch (e: SecretsManagerException) {
            System.err.println(e.awsErrorDetails().errorMessage())
            // A Secrets Manager error is printed and then reaches the caller.
            throw e
        }
    }

    /**
     * Plain lookup of a process environment variable, giving null when it is unset.
     */
    fun getEnvironmentVariable(name: String): String? {
        return System.getenv(name);
    }
}
