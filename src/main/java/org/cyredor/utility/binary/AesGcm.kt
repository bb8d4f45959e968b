/*
 * Encrypts and decrypts UTF-8 text with AES in GCM mode, using a key derived from a passphrase,
 * and packs the result into one Base64 string. encryptWithPrefixIV draws a fresh IV and calls
 * encrypt. It then splits the cipher output into cipher text and tag and writes both, each with
 * its length. decryptWithPrefixIV reads that layout back, rejoins cipher text and tag, and hands
 * them to decrypt. Both sides must use the same key value.
 */
package org.cyredor.utility.binary

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesGcm {
    private val ENCRYPT_ALGO = "AES/GCM/NoPadding"
    /**
     * GCM tag size in bytes. It is multiplied by 8 where the cipher expects bits, giving 128.
     */
    private val TAG_LENGTH_BYTE = 16
    /**
     * IV length in bytes. It is written into each packed string, so the reader takes it from the
     * data rather than from this field.
     */
    private val IV_LENGTH_BYTE = 12
    var key: String = "YOUR_AES_PASSPHRASE"
    // Derived from the current key on each use, so a key set by the caller replaces the default
    private val secret: SecretKeySpec get() =
        SecretKeySpec(Rfc2898DeriveBytes(key, ByteArray(8), 1000).getBytes(16), "AES")

    @Throws(Exception::class)
    fun encrypt(pText: ByteArray?, iv: ByteArray?): ByteArray? {
        // Initialize a Cipher with ENCRYPT_ALGO transformation
        val cipher = Cipher.getInstance(ENCRYPT_ALGO)
        // Initialize CIPHER in ENCRYPT_MODE, with the secret key
        cipher.init(Cipher.ENCRYPT_MODE, secret, GCMParameterSpec(TAG_LENGTH_BYTE * 8, iv))
        // The JCE GCM cipher returns the cipher text with the tag appended, so the output is 16
        // bytes longer than pText.
        return cipher.doFinal(pText)
    }

    @Throws(Exception::class)
    fun encryptWithPrefixIV(inputString: String): String {
        val iv = ByteArray(IV_LENGTH_BYTE)
        // A fresh random IV is drawn per message because GCM must never reuse an IV under the same
        // key.
        SecureRandom().nextBytes(iv)
        val pText = inputString.toByteArray(StandardCharsets.UTF_8)
        val first =  ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(IV_LENGTH_BYTE).array()
        val second = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(TAG_LENGTH_BYTE).array()
        val cipherText = encrypt(pText, iv)
        val bb = ByteBuffer.wrap(cipherText)
        // Splits doFinal's output: all but the last 16 bytes are cipher text and the rest is the
        // tag. For example, a 10-byte plaintext gives 26 bytes, split 10 and 16.
        val cipher = ByteArray(cipherText!!.size - TAG_LENGTH_BYTE)
        bb[cipher]
        val tag = ByteArray(bb.remaining())
        bb[tag]
        // Layout: ivLength | iv | tagLength | tag | cipher
       val responseBytes =  ByteBuffer.allocate(first.size + iv.size + second.size + cipherText.size).put(first)
            .put(iv)
            .put(second).put(tag).put(cipher).array()
        // Continuing the example, 4 + 12 + 4 + 26 = 46 bytes, which Base64 renders as 64
        // characters.
        return Base64.getEncoder().encodeToString(responseBytes)
    }


    @Throws(Exception::class)
    fun decrypt(cText: ByteArray?, iv: ByteArray?, tagSize: Int): String {
        val cipher = Cipher.getInstance(ENCRYPT_ALGO)
        cipher.init(Cipher.DECRYPT_MODE, this.secret, GCMParameterSpec(tagSize * 8, iv))
        // doFinal verifies the tag and throws if the key, IV or data do not match, so no
        // unverified plain text is returned.
        val plainText = cipher.doFinal(cText)
        return String(plainText, StandardCharsets.UTF_8)
    }

    @Throws(java.lang.Exception::class)
    fun decryptWithPrefixIV(Text: String): String {
        val cText: ByteArray = Base64.getDecoder().decode(Text)

          val bb: ByteBuffer = ByteBuffer.wrap(cText)
         // Only the first four bytes of the slice are read, little-endian, matching the writer;
         // the second length field sits directly after the IV.
         val ivSize: Int = ByteBuffer.wrap(cText.sliceArray((0..Int.SIZE_BYTES)) )
                .order(ByteOrder.LITTLE_ENDIAN)
                .int
             val tagSize: Int = ByteBuffer.wrap(cText.sliceArray(Int.SIZE_BYTES + ivSize..(Int.SIZE_BYTES + ivSize + Int.SIZE_BYTES)))
                .order(ByteOrder.LITTLE_ENDIAN).int
                val iv = ByteArray(ivSize)
                val tag = ByteArray(tagSize)
          // The buffer reads sequentially, so each length field is skipped by reading it into a
          // throwaway array.
          bb.get(ByteArray(Int.SIZE_BYTES))
                bb[iv]
                bb.get(ByteArray(Int.SIZE_BYTES))
                bb[tag]
                val cipherText = ByteArray(bb.remaining())
                bb[cipherText]
        // GCM expects the tag appended after the cipher text
         val text = ByteBuffer.allocate(cipherText.size + tag.size).put(cipherText).put(tag).array()
        return decrypt(text, iv, tagSize)

    }
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val msg = "{  \"draccount\": \"0000000008\",  \"craccount\":\"200400000003\",  \"amount\":\"10\"," +
                    "\n  \"reference\":\"123\",  \"narration\":\"TEST TRANSFER\",  \"source\":\"MOBILE\",  \"trncode\":\"INT\"}"
            val sec = AesGcm()
            // Round trip on a sample JSON payload: the encrypted string changes every run because
            // of the random IV, while the decrypted one equals msg.
            val tk = sec.encryptWithPrefixIV(msg)
            println(tk)
            val s = sec.decryptWithPrefixIV(tk)
            println(s)
        }

        /**
         * Turns a hex string into bytes, two characters per byte, so "0aff" gives 0x0A and 0xFF.
         * An odd trailing character is ignored, and a non-hex pair throws NumberFormatException.
         */
        fun asBytes(s: String): ByteArray {
            val b = ByteArray(s.length / 2)
            for (i in 0 until s.length / 2) {
                b[i] = (Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16) and 0xff).toByte()
            }
            return b
        }
    }
}
