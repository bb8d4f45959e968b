/*
 * Holds AES cipher names paired with CBC or GCM mode as strings.
 */
package org.cyredor.utility.constant

object EncryptionConstant {
    const val AES_CBC = "AES/CBC"
    const val AES_GCM = "AES/GCM"
}
