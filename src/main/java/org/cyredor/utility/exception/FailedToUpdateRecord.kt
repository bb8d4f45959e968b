/*
 * Unchecked exception with an optional message; exceptionWrapper answers it with
 * FAILED_TO_UPDATE_RECORD.
 */
package org.cyredor.utility.exception

data class FailedToUpdateRecord(override val message: String? = null) : RuntimeException(message)
