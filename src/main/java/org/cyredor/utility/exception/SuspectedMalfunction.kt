/*
 * Unchecked exception; data class copy() can produce a variant message.
 */
package org.cyredor.utility.exception

data class SuspectedMalfunction(
    override val message: String? = null,
) : RuntimeException(message)
