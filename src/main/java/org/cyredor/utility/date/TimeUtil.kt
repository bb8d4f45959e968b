/*
 * Converts whole seconds, minutes, hours or days into milliseconds.
 */
package org.cyredor.utility.date

class TimeUtil {

    /**
     * Each method multiplies by a Long first, so large Int inputs cannot overflow.
     */
    fun secondsToMilliseconds(seconds: Int): Long = seconds * 1000L

    fun minuteToMilliseconds(minute: Int): Long = minute * 1000L * 60L

    fun hoursToMilliseconds(hours: Int): Long = hours * 1000L * 60L * 60L

    fun daysToMilliseconds(days: Int): Long = days * 24L * 1000L * 60L * 60L
}
