package org.cyredor.utility.general

import java.io.FileInputStream
import java.util.Properties

class PropertiesReader {
    var filePath = ""
        set(value) {
            field = value
        }
    /**
     * The file is read again on every call. A key that is absent gives null.
     */
    fun getProperty(str: String?): String? {
        var prop = Properties()
        prop.load(FileInputStream(filePath))
        return try {
            prop.load(FileInputStream(filePath))
            prop.getProperty(str)
        } catch (ex: Exception) {
            null
        }
    }
}
