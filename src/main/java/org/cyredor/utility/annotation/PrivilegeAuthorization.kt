package org.cyredor.utility.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Kept at runtime so reflection can read the token and privilege on functions and property
 * getters.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class PrivilegeAuthorization(val token: String, val privilege: String)
