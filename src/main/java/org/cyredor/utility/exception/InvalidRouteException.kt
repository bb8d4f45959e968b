/*
 * Unchecked exception with an optional message, passed to RuntimeException unchanged.
 */
package org.cyredor.utility.exception

data class InvalidRouteException(
    override val message: String? = null,
) : RuntimeException(message)
