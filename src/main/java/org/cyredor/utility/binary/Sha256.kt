/*
 * Computes an HMAC-SHA256 of data under key, with both encoded as UTF-8, and returns it as 64
 * lowercase hex characters.
 */
package org.cyredor.utility.binary

import java.nio.charset.Charset

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.apache.commons.codec.binary.Hex

object Sha256 {
    @Throws(Exception::class)
    fun encrypt(key: String, data: String): String {
        val sha256_HMAC = Mac.getInstance("HmacSHA256")
        // SecretKeySpec rejects an empty key with IllegalArgumentException before init is reached.
        val secret_key = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "HmacSHA256")
        sha256_HMAC.init(secret_key)
        return Hex.encodeHexString(sha256_HMAC.doFinal(data.toByteArray(Charset.forName("UTF-8"))))
    }
}
