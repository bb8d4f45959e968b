package org.cyredor.utility.exception

/**
 * A RuntimeException subclass with an optional message that defaults to null.
 */
data class DuplicateTransactionException(override val message: String? = null) : RuntimeException(message)
