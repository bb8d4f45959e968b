/*
 * Converts identifiers between camelCase and snake_case by regex replacement, and tests whether a
 * string parses as a number.
 */
package org.cyredor.utility.general

import java.util.Locale

val camelRegex = "(?<=[a-zA-Z])[A-Z]".toRegex()
val snakeRegex = "_[a-zA-Z]".toRegex()

// String extensions
fun String.camelToSnakeCase(): String {
    // Only an uppercase letter that follows a letter gets an underscore, so "myValueX" becomes
    // "my_value_x".
    return camelRegex.replace(this) { "_${it.value}" }.lowercase(Locale.getDefault())
}

fun String.snakeToLowerCamelCase(): String {
    return snakeRegex.replace(this) {
        it.value.replace("_","")
            .uppercase(Locale.getDefault())
    }
}

fun String.snakeToUpperCamelCase(): String {
    return this.snakeToLowerCamelCase().capitalize()
}

fun String.isValidAmount(): Boolean {
    return try{
        this.toDouble()
        true
    }catch (ex:NumberFormatException){
        false
    }
}
