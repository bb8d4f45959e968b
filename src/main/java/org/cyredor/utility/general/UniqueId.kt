/*
 * Builds ID strings from two random 18-digit numbers around a date and time stamp fixed at first
 * use, then cuts them to a requested length; main sets and prints a PropertiesReader path.
 */
package org.cyredor.utility.general

import java.text.SimpleDateFormat
import java.util.Date
import org.cyredor.utility.binary.Base64Util

object UniqueId {
    private val dateFormat = SimpleDateFormat("yyddmm")
    private val date = dateFormat.format(Date()).toString()
    /**
     * The single m and s letters print without padding, so this part spans 8 to 10 characters.
     */
    private val time = SimpleDateFormat("HHmmssms").format(Date()).toString()

    /**
     * length is capped at 50
     */
    fun generateNumber(length: Int = 50): String {
        val uniqueIdRaw =
            "${(100000000000000000..999999999999999999).random()}$date$time${(100000000000000000..999999999999999999).random()}"
        // 18 + 6 + time + 18 gives at least 50 characters, so the cap of 50 always fits, and a
        // negative length throws.
        return uniqueIdRaw.substring(
            0, if (length > 50) 50
            else length
        )
    }

    /**
     * length is capped at 50
     */
    fun generateAlphaNumeric(length: Int = 50): String {
        val uniqueIdRaw =
            "${(100000000000000000..999999999999999999).random()}$date$time${(100000000000000000..999999999999999999).random()}"
        return Base64Util.encodeBase64(uniqueIdRaw).substring(
            0, if (length > 50) 50
            else length
        )
    }
}

fun main() {

    val pr = PropertiesReader()
    pr.filePath = "ppp"
    val str = pr.filePath
    println(str)

}
