/*
 * Checks the binary helpers against fixed values. These cover AesGcm round trips, tokens made
 * outside this run, rejection of altered tokens and other keys, hex parsing, Base64 with a
 * multi-byte character, HMAC-SHA256 and SHA-512.
 */
package org.cyredor.utility.binary

import org.cyredor.utility.general.decodeBase64
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.util.Base64

class BinaryTest {
    @Test
    fun `AesGcm round trips, reads tokens made elsewhere and refuses tampered ones`() {
        val aes = AesGcm()
        val text = "{\"amount\":\"10\",\"narration\":\"TEST TRANSFER\"}"
        assertEquals(text, aes.decryptWithPrefixIV(aes.encryptWithPrefixIV(text)))

        // The test did not produce this token, so decrypting it with the default key checks the
        // stored format and not only a round trip.
        val foreign = "DAAAAAECAwQFBgcICQoLDBAAAACXw1ncmSpY8b1Vy/FjAsZfVygmcfFiXRiiZq7acRqEo6S0SwzLg1VZlAzM8fjGQKyQUpMfssc="
        assertEquals("{\"amount\":\"250.00\",\"narration\":\"rent\"}", aes.decryptWithPrefixIV(foreign))

        // Changing the last byte must make decryption throw, since GCM authenticates the whole
        // ciphertext.
        val tampered = Base64.getDecoder().decode(foreign).also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        assertThrows(Exception::class.java) { aes.decryptWithPrefixIV(Base64.getEncoder().encodeToString(tampered)) }

        // key can be set after construction, and a token made under another passphrase must fail
        // to decrypt under the default key.
        val own = AesGcm().apply { key = "another passphrase" }
        assertThrows(Exception::class.java) { aes.decryptWithPrefixIV(own.encryptWithPrefixIV(text)) }

        // asBytes reads two hex digits per byte, in either case.
        assertArrayEquals(byteArrayOf(0x00, 0x7f, 0xab.toByte(), 0xff.toByte()), AesGcm.asBytes("007fABff"))
    }

    @Test
    fun `Base64, HMAC-SHA256 and SHA-512 give the values known from elsewhere`() {
        assertEquals("Q3lyZWRvciDigqw=", Base64Util.encodeBase64("Cyredor €"))
        assertEquals("Cyredor €", Base64Util.decodeBase64("Q3lyZWRvciDigqw="))
        assertEquals("Cyredor", "Q3lyZWRvcg==".decodeBase64())
        // RFC 4231, test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            Sha256.encrypt("Jefe", "what do ya want for nothing?"))
        // SHA-512 of "abc" in UTF-16 with its byte order mark, as the JDK writes it
        assertEquals("079jBhJMI2ukH2i5d4ecNOTi4KLzeIWpfEWtc21qnioQSLBD99pECs/NfLoTP8rZo5uP80sxIQYsBWT9kHYrsQ==",
            Sha512.encrypt("abc"))
    }
}
