/*
 * Chooses the credential source by a type string: only the exact value "AwsSecret" reads Secrets
 * Manager, and any other value reads Parameter Store.
 */
package org.cyredor.utility.aws

import org.cyredor.utility.aws.model.response.AwsSecretResponse

class AwsSecret (private val awsParameter: AwsParameter) {

    fun getSecret(type: String, name: String, region: String): AwsSecretResponse {
        val secret: AwsSecretResponse = if (type == "AwsSecret") awsParameter.getAswSecret(name, region)
        else awsParameter.getParameter(name, region)
        return secret
    }
}
