/*
 * Unchecked exception with an optional message; exceptionWrapper answers it with
 * ERROR_INVALID_PATH.
 */
package org.cyredor.utility.exception

data class InvalidPathException(override val message: String? = null) : RuntimeException(message)
