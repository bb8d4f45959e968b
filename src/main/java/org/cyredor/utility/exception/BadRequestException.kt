/*
 * An unchecked exception; its single optional message field defines equality and copy().
 */
package org.cyredor.utility.exception

data class BadRequestException(override val message: String? = null) : RuntimeException(message)
