/*
 * An unchecked exception whose message is optional and defaults to null.
 */
package org.cyredor.utility.exception

data class AccessNotAllowedException(override val message: String? = null) : RuntimeException(message)
