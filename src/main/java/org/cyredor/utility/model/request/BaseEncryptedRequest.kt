/*
 * Wraps a single nullable string payload carried by a request.
 */
package org.cyredor.utility.model.request

data class BaseEncryptedRequest(
        val payload:String?
)
