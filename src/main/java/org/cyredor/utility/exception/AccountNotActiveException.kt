/*
 * Extends RuntimeException, so callers need not declare it; the message may be null.
 */
package org.cyredor.utility.exception

data class AccountNotActiveException(override val message: String? = null) : RuntimeException(message)
