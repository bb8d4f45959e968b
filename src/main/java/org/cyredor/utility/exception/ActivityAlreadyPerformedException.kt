/*
 * An unchecked exception holding only an optional message, passed to RuntimeException.
 */
package org.cyredor.utility.exception

data class ActivityAlreadyPerformedException(override val message: String? = null) : RuntimeException(message)
