package org.cyredor.utility.exception

/**
 * Unchecked exception; toString shows the message through the generated data-class format.
 */
data class UnableToLocateRecordException(
    override val message: String? = null,
) : RuntimeException(message)
