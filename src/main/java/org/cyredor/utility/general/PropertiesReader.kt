/*
 * Looks up one key in the properties file at filePath, loading the file again on each call.
 */
package org.cyredor.utility.general

import java.io.FileInputStream
import java.util.Properties

class PropertiesReader {
    var filePath = ""
    fun getProperty(str: String?): String? {
        val prop = Properties()
        FileInputStream(filePath).use { prop.load(it) }
        return try {
            FileInputStream(filePath).use { prop.load(it) }
            prop.getProperty(str)
        } catch (ex: Exception) {
            // Failures inside the try return null instead of throwing.
            null
        }
    }
}
