/*
 * Unchecked exception with an optional message; exceptionWrapper answers it with
 * FAILED_TO_CREATE_RECORD.
 */
package org.cyredor.utility.exception

data class FailedToCreateRecord(override val message: String? = null) : RuntimeException(message)
