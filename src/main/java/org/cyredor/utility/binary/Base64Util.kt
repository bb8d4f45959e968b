/*
 * Converts strings to and from Base64 through Apache Commons Codec, treating both the text and its
 * encoded form as UTF-8.
 */
package org.cyredor.utility.binary

object Base64Util {
    /**
     * Method to encode a string value using `Base64` algorithm.
     *
     * @param encodeMe to be encoded string.
     * @return the encoded string
     */
    fun encodeBase64(encodeMe: String): String {
        val bytes = encodeMe.toByteArray(Charsets.UTF_8)
        // Produces one unbroken line, without chunking line breaks.
        val encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(bytes)
        return String(encodedBytes, Charsets.UTF_8)
    }

    /**
     * Method to decode a `Base64` encoded string value.
     *
     * @param encoded the encoded string that needs to be decoded.
     * @return the decoded string
     */
    fun decodeBase64(encoded: String): String {
        val bytes = encoded.toByteArray(Charsets.UTF_8)
        val decodedBytes = org.apache.commons.codec.binary.Base64.decodeBase64(bytes)
        // Decoded bytes that are not valid UTF-8 become replacement characters rather than raising
        // an error.
        return String(decodedBytes, Charsets.UTF_8)
    }
}
