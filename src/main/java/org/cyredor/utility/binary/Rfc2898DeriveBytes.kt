/*
 * Derives key bytes from a password and salt with the JDK's PBKDF2 factory; every getBytes call
 * repeats the full derivation.
 */
package org.cyredor.utility.binary

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * RFC 2898 key derivation (PBKDF2 with HMAC-SHA1); the JDK takes the password as UTF-8.
 */
class Rfc2898DeriveBytes(private val password: String, private val salt: ByteArray, private val iterations: Int) {
    fun getBytes(count: Int): ByteArray {
        // The key length is given in bits, so a count of 32 asks for 256.
        val spec = PBEKeySpec(password.toCharArray(), salt, iterations, count * 8)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    }
}
