/*
 * Runtime annotation for functions and getters, carrying token and privilege strings.
 */
package org.cyredor.utility.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class PrivilegeAuthorization(val token: String, val privilege: String)
