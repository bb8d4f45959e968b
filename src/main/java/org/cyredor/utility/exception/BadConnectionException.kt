/*
 * Omitting the message leaves it null in both this class and RuntimeException.
 */
package org.cyredor.utility.exception

data class BadConnectionException(override val message: String? = null) : RuntimeException(message)
