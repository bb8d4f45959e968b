/*
 * An unchecked data-class exception whose equality and hash depend only on its message.
 */
package org.cyredor.utility.exception

data class ApiErrorException(override val message: String? = null) : RuntimeException(message)
