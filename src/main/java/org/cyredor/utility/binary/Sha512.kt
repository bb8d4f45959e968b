/*
 * Hashes a string with SHA-512 and returns the 64-byte digest as an 88-character Base64 string, or
 * null when the hash cannot be computed.
 */
package org.cyredor.utility.binary

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.apache.commons.codec.binary.Base64

object Sha512 {
    @Throws(Exception::class)
    fun encrypt(data: String): String? {
        var hashValue: String? = null
        val algorithm = "SHA-512"
        val encoding = "UTF-16"
        try {
            val msgDigest = MessageDigest.getInstance(algorithm)
            // Java's UTF-16 encoder writes a byte-order mark followed by big-endian units, so this
            // digest differs from one taken over the UTF-8 or UTF-16LE bytes of the same text.
            msgDigest.update(data.toByteArray(Charset.forName(encoding)))
            val rawByte = msgDigest.digest()
            hashValue = String(Base64.encodeBase64(rawByte), Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            // The failure is only printed, so the caller receives null instead of an exception.
            println("No Such Algorithm Exists")
        } catch (e: UnsupportedEncodingException) {
            println("The Encoding Is Not Supported")
        }
        return hashValue
    }
}
