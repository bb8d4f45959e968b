/*
 * Unchecked exception with an optional message; exceptionWrapper answers it with
 * ERROR_INVALID_CREDENTIAL.
 */
package org.cyredor.utility.exception

data class IncorrectPasswordException(override val message: String? = null) : RuntimeException(message)
