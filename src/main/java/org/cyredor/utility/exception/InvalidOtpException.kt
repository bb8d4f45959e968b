/*
 * Unchecked exception with an optional message; exceptionWrapper answers it with INVALID_TOKEN.
 */
package org.cyredor.utility.exception

data class InvalidOtpException(override val message: String? = null) : RuntimeException(message)
