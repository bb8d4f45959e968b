/*
 * Unchecked exception whose nullable message defaults to null when omitted.
 */
package org.cyredor.utility.exception

data class NotSufficientFundsException(
    override val message: String? = null,
) : RuntimeException(message)
