/*
 * Unchecked exception; being a data class, equal messages make instances equal.
 */
package org.cyredor.utility.exception

data class InvalidTransaction(
    override val message: String? = null,
) : RuntimeException(message)
