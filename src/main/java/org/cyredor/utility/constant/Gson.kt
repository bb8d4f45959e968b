/*
 * Provides one shared Gson instance, imported by other code for JSON conversion.
 */
package org.cyredor.utility.constant

import com.google.gson.Gson

val GSON = Gson()
