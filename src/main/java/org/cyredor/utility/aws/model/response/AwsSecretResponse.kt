/*
 * Gson target for the credential JSON read from AWS; each connection field also accepts a plainer
 * alternate key.
 */
package org.cyredor.utility.aws.model.response

import com.google.gson.annotations.SerializedName

data class AwsSecretResponse
 (@SerializedName(value = "pwbPassword", alternate = ["password"]) var pwbPassword: String? = null,
  @SerializedName(value = "pwbUsername", alternate = ["username"]) var pwbUsername: String? = null,
  @SerializedName(value = "pwbUrl", alternate = ["host"]) var pwbUrl: String? = null,
  @SerializedName(value = "pwbPort", alternate = ["port"]) var pwbPort: String? = null,
  val apvertiseSendgridKey: String? = null,
  val powerbankSendgridKey: String? = null,
  val qoospayceSendgridKey: String? = null,
  val qoovestSendgridKey: String? = null,
  val rubiesSendgridKey: String? = null,
  val timeslateSendgridKey: String? = null,
  val jndi: String? = null)
