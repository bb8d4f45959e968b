/*
 * An unchecked data-class exception; two instances are equal when their messages match.
 */
package org.cyredor.utility.exception

data class AccountDeletedException(override val message: String? = null) : RuntimeException(message)
