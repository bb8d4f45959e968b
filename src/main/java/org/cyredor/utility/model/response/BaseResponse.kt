package org.cyredor.utility.model.response

/**
 * The code and message every response carries; Gson writes them as responseCode and
 * responseMessage.
 */
data class BaseResponse(
        val responseCode: String,
        var responseMessage: String
)
