/*
 * Unchecked exception with an optional message; callers need not declare it.
 */
package org.cyredor.utility.exception

data class RecordAlreadyExistException(
    override val message: String? = null,
) : RuntimeException(message)
