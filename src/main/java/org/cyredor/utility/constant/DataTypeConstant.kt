/*
 * Holds the names of Kotlin data types as string constants.
 */
package org.cyredor.utility.constant

object DataTypeConstant {
    const val STRING = "String"
    const val INT = "Int"
}
