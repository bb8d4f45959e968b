/*
 * Holds the nullability clause strings used in SQL column definitions.
 */
package org.cyredor.utility.constant

object SqlNotNull {
    const val NULL = ""
    const val NOT_NULL = "NOT NULL"
}
