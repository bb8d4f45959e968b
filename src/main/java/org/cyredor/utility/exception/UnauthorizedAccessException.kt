/*
 * Unchecked exception whose message override mirrors the value given to RuntimeException.
 */
package org.cyredor.utility.exception

data class UnauthorizedAccessException(
    override val message: String? = null,
) : RuntimeException(message)
