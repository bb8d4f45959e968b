/*
 * Parameterless class marker kept at runtime so reflection can detect it.
 */
package org.cyredor.utility.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target( AnnotationTarget.CLASS)
annotation class Table
