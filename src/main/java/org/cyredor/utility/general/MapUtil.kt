/*
 * Converts between objects, maps and data classes by writing JSON with the one shared Gson and
 * reading it back as the target type. Only fields whose JSON names match carry over, so convert
 * from Person to Named keeps name and drops age.
 */
package org.cyredor.utility.general

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

val gson = Gson()

/**
 * This is a Gson round trip, so numeric fields come back as Double.
 */
fun <T> T.serializeToMap(): Map<String, Any> {
    val json: String = gson.toJson(this) // convert to json string
    val type = object : TypeToken<Map<String, Any>>() {}.type // Gson type
    return gson.fromJson(json, type)
}

inline fun <reified T> Map<String, Any>.toDataClass(): T {
    val json: String = gson.toJson(this)
    // The reified T lets TypeToken keep generic arguments such as list element types.
    return gson.fromJson(json,object : TypeToken<T>() {}.type)
}

inline fun <I, reified O> I.convert(): O {
    val json: String = gson.toJson(this)
    return gson.fromJson(json,object : TypeToken<O>() {}.type)
}
