/*
 * Unchecked exception; equality and hashCode depend only on the message.
 */
package org.cyredor.utility.exception

data class OtpExpiredException(
    override val message: String? = null,
) : RuntimeException(message)
